/*
 * Holds the fields that describe where an ad leads, and moves them both ways between JSON and an
 * Android Parcel: title, image, jump URL and type, target page, mini-program id and path, QR and
 * button images, tip text and a third-party SDK type. Gson fills the fields by their
 * @SerializedName keys, while writeToParcel and the Parcel constructor copy the same thirteen
 * strings in one fixed order. Because the class is abstract, its own CREATOR builds
 * AdConfigurationResponse.AdItemBean, the concrete subclass.
 */
package com.lk.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are private, so subclasses reach them only through the getters and setters below.
 */
public abstract class AdSkipBean implements Parcelable {

    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "title")
    private String title;//广告名称
    @Expose
    @SerializedName(value = "image")
    private String image; //广告图片
    @Expose
    @SerializedName(value = "url")
    private String url; //跳转URL
    @Expose
    @SerializedName(value = "type")
    private String type;//跳转类型
    @Expose
    @SerializedName(value = "pageIndex")
    private String pageIndex;//跳转目标页
    /**
     * The JSON key is snake_case "smallprogram_id" while the field is camelCase; the annotation is
     * what links them, so removing it would leave the field null after parsing.
     */
    @Expose
    @SerializedName(value = "smallprogram_id")
    private String smallProgramId;//小程序原始id
    @Expose
    @SerializedName(value = "smallprogram_path")
    private String smallProgramPath;//小程序跳转信息
    @Expose
    @SerializedName(value = "include_QRcode_image")
    private String qrCodeImage;//含二维码的图片
    @Expose
    @SerializedName(value = "bottom_btn_image")
    private String bottomBtnImage;//底部按钮图片
    @Expose
    @SerializedName(value = "jump_Tips_Words")
    private String jumpTipsWord;//二维码跳转提示词
    @Expose
    @SerializedName(value = "vertical_prompt_image")
    private String verticalPromptImage;//竖向提示图片
    /**
     * Gson matches the key "SDKType" case-sensitively, so a reply sending "sdkType" would not fill
     * this field.
     */
    @Expose
    @SerializedName(value = "SDKType")
    private String sdkAdType;//三方SDK类型

    public AdSkipBean() {
    }

    /**
     * Arguments follow the same order as the fields; since all are strings, a swapped pair
     * compiles without any error.
     */
    public AdSkipBean(String id, String title, String image, String url, String type, String pageIndex
            , String smallProgramId, String smallProgramPath, String qrCodeImage
            , String bottomBtnImage, String jumpTipsWord, String verticalPromptImage, String sdkAdType) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.type = type;
        this.pageIndex = pageIndex;
        this.smallProgramId = smallProgramId;
        this.smallProgramPath = smallProgramPath;
        this.qrCodeImage = qrCodeImage;
        this.bottomBtnImage = bottomBtnImage;
        this.jumpTipsWord = jumpTipsWord;
        this.verticalPromptImage = verticalPromptImage;
        this.sdkAdType = sdkAdType;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field. Parcel.readString returns null for a string written as null, so null fields survive
     * the round trip.
     */
    protected AdSkipBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
        url = in.readString();
        type = in.readString();
        pageIndex = in.readString();
        smallProgramId = in.readString();
        smallProgramPath = in.readString();
        qrCodeImage = in.readString();
        bottomBtnImage = in.readString();
        jumpTipsWord = in.readString();
        verticalPromptImage = in.readString();
        sdkAdType = in.readString();
    }

    /**
     * An abstract class cannot be instantiated, so this creator produces AdItemBean objects;
     * AdItemBean declares its own CREATOR that hides this one.
     */
    public static final Parcelable.Creator<AdConfigurationResponse.AdItemBean> CREATOR = new Parcelable.Creator<AdConfigurationResponse.AdItemBean>() {
        @Override
        public AdConfigurationResponse.AdItemBean createFromParcel(Parcel in) {
            return new AdConfigurationResponse.AdItemBean(in);
        }

        @Override
        public AdConfigurationResponse.AdItemBean[] newArray(int size) {
            return new AdConfigurationResponse.AdItemBean[size];
        }
    };


    /**
     * 0 means the parcel carries no file descriptors, which matches the fact that only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; every field is written as a nullable string, thirteen in all,
     * in field-declaration order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(image);
        parcel.writeString(url);
        parcel.writeString(type);
        parcel.writeString(pageIndex);
        parcel.writeString(smallProgramId);
        parcel.writeString(smallProgramPath);
        parcel.writeString(qrCodeImage);
        parcel.writeString(bottomBtnImage);
        parcel.writeString(jumpTipsWord);
        parcel.writeString(verticalPromptImage);
        parcel.writeString(sdkAdType);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSmallProgramId() {
        return smallProgramId;
    }

    public void setSmallProgramId(String smallProgramId) {
        this.smallProgramId = smallProgramId;
    }

    public String getSmallProgramPath() {
        return smallProgramPath;
    }

    public void setSmallProgramPath(String smallProgramPath) {
        this.smallProgramPath = smallProgramPath;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public void setQrCodeImage(String qrCodeImage) {
        this.qrCodeImage = qrCodeImage;
    }

    public String getBottomBtnImage() {
        return bottomBtnImage;
    }

    public void setBottomBtnImage(String bottomBtnImage) {
        this.bottomBtnImage = bottomBtnImage;
    }

    public String getJumpTipsWord() {
        return jumpTipsWord;
    }

    public void setJumpTipsWord(String jumpTipsWord) {
        this.jumpTipsWord = jumpTipsWord;
    }

    public String getVerticalPromptImage() {
        return verticalPromptImage;
    }

    public void setVerticalPromptImage(String verticalPromptImage) {
        this.verticalPromptImage = verticalPromptImage;
    }

    public String getSdkAdType() {
        return sdkAdType;
    }

    public void setSdkAdType(String sdkAdType) {
        this.sdkAdType = sdkAdType;
    }
}
