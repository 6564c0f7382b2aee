/*
 * Maps a backend reply about one device and its bound family account into a Gson bean. It holds
 * profile strings (name, sex, birthday, height, weight, phone numbers, avatar, IMEI), int settings
 * and levels, battery, the latest heart-rate and temperature readings with their times, and a
 * nested LastLocationBean for the last reported position. With no @SerializedName, each JSON key
 * must equal the field name, including underscored ones like my_phone and relationship_image_id.
 * Keys missing from the reply leave strings and the nested bean null and numbers 0, so a 0 cannot
 * be told apart from an absent value.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * 亲情账号信息
 */
public class DeviceMsgResponse extends BaseResponse {

    /**
     * Weight and height arrive as strings, so callers must parse them before any arithmetic and
     * handle null or non-numeric text.
     */
    @Expose
    private String weight;
    /**
     * The op-prefixed ints (opFlower, opRejectStrangeCall, opSettingVolume, opSosSms, opLowBat,
     * opLocationMode) are copied as received; this bean assigns no meaning or range check to their
     * values.
     */
    @Expose
    private int opFlower;
    @Expose
    private String sex;
    /**
     * my_phone and phone are separate keys; both are plain strings with no format check.
     */
    @Expose
    private String my_phone;
    @Expose
    private int opRejectStrangeCall;
    /**
     * battery is taken as an int without any bound check here.
     */
    @Expose
    private int battery;
    @Expose
    private int opSettingVolume;
    /**
     * "avator" is the key spelling the reply must use; correcting the field name would stop it
     * being filled.
     */
    @Expose
    private String avator;
    /**
     * Null when the reply has no lastLocation object; toString guards for this, and other callers
     * must too.
     */
    @Expose
    private LastLocationBean lastLocation;
    @Expose
    private int opSosSms;
    @Expose
    private int opLowBat;
    @Expose
    private int vendor;
    @Expose
    private String relationship;
    /**
     * max_level and curr_level are independent ints; nothing here keeps curr_level at or below
     * max_level.
     */
    @Expose
    private int max_level;
    @Expose
    private String phone;
    /**
     * birthday stays an unparsed string, so any date handling and its format checks happen
     * wherever it is read.
     */
    @Expose
    private String birthday;
    @Expose
    private String imei;
    @Expose
    private String height;
    @Expose
    private int relationship_image_id;
    @Expose
    private String name;
    @Expose
    private int curr_level;
    @Expose
    private int opLocationMode;
    //hr
    @Expose
    private String lastHeartRate;//心率最新测量值
    @Expose
    private String lastTemperature;//体温最新测量值
    /**
     * The long is stored exactly as the JSON number gives it; no unit conversion happens in this
     * class.
     */
    @Expose
    private long lastHeartRateTime;//最后一次测量时间
    /**
     * This field is package-private rather than private, yet Gson still reads and writes it
     * because it reaches fields reflectively regardless of modifier.
     */
    @Expose
    long lastTemperatureTime;//最后一次测量时间

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getOpFlower() {
        return opFlower;
    }

    public void setOpFlower(int opFlower) {
        this.opFlower = opFlower;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMy_phone() {
        return my_phone;
    }

    public void setMy_phone(String my_phone) {
        this.my_phone = my_phone;
    }

    public int getOpRejectStrangeCall() {
        return opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getOpSettingVolume() {
        return opSettingVolume;
    }

    public void setOpSettingVolume(int opSettingVolume) {
        this.opSettingVolume = opSettingVolume;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public LastLocationBean getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(LastLocationBean lastLocation) {
        this.lastLocation = lastLocation;
    }

    public int getOpSosSms() {
        return opSosSms;
    }

    public void setOpSosSms(int opSosSms) {
        this.opSosSms = opSosSms;
    }

    public int getOpLowBat() {
        return opLowBat;
    }

    public void setOpLowBat(int opLowBat) {
        this.opLowBat = opLowBat;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public int getMax_level() {
        return max_level;
    }

    public void setMax_level(int max_level) {
        this.max_level = max_level;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getRelationship_image_id() {
        return relationship_image_id;
    }

    public void setRelationship_image_id(int relationship_image_id) {
        this.relationship_image_id = relationship_image_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCurr_level() {
        return curr_level;
    }

    public void setCurr_level(int curr_level) {
        this.curr_level = curr_level;
    }

    public int getOpLocationMode() {
        return opLocationMode;
    }

    public void setOpLocationMode(int opLocationMode) {
        this.opLocationMode = opLocationMode;
    }

    public String getLastHeartRate() {
        return lastHeartRate;
    }

    public void setLastHeartRate(String lastHeartRate) {
        this.lastHeartRate = lastHeartRate;
    }

    public String getLastTemperature() {
        return lastTemperature;
    }

    public void setLastTemperature(String lastTemperature) {
        this.lastTemperature = lastTemperature;
    }

    public long getLastHeartRateTime() {
        return lastHeartRateTime;
    }

    public void setLastHeartRateTime(long lastHeartRateTime) {
        this.lastHeartRateTime = lastHeartRateTime;
    }

    public long getLastTemperatureTime() {
        return lastTemperatureTime;
    }

    public void setLastTemperatureTime(long lastTemperatureTime) {
        this.lastTemperatureTime = lastTemperatureTime;
    }

    @Override
    public String toString() {
        // Lists every field up to opLocationMode; the four heart-rate and temperature fields are
        // left out, so log output will not show them. A null lastLocation prints as two spaces
        // rather than "null".
        return "DeviceMsgResponse{" +
                "weight='" + weight + '\'' +
                ", opFlower=" + opFlower +
                ", sex='" + sex + '\'' +
                ", my_phone='" + my_phone + '\'' +
                ", opRejectStrangeCall=" + opRejectStrangeCall +
                ", battery=" + battery +
                ", opSettingVolume=" + opSettingVolume +
                ", avator='" + avator + '\'' +
                ", lastLocation=" + (lastLocation == null ? "  " : lastLocation.toString()) +
                ", opSosSms=" + opSosSms +
                ", opLowBat=" + opLowBat +
                ", vendor=" + vendor +
                ", relationship='" + relationship + '\'' +
                ", max_level=" + max_level +
                ", phone='" + phone + '\'' +
                ", birthday='" + birthday + '\'' +
                ", imei='" + imei + '\'' +
                ", height='" + height + '\'' +
                ", relationship_image_id=" + relationship_image_id +
                ", name='" + name + '\'' +
                ", curr_level=" + curr_level +
                ", opLocationMode=" + opLocationMode +
                '}';
    }

    /**
     * Position values are strings too, including lat, lon and radius, so map code must parse them;
     * timestamp is the only numeric field.
     */
    public static class LastLocationBean {

        @Expose
        private long timestamp;
        @Expose
        private String lon;
        @Expose
        private String radius;
        @Expose
        private String address;
        @Expose
        private String lat;
        /**
         * loc_type is kept as raw text; no mapping of its values is done here.
         */
        @Expose
        private String loc_type;
        @Expose
        private String id;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLoc_type() {
            return loc_type;
        }

        public void setLoc_type(String loc_type) {
            this.loc_type = loc_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            // Prints every location field, with a null string shown as 'null' inside the quotes.
            return "LastLocationBean{" +
                    "timestamp=" + timestamp +
                    ", lon='" + lon + '\'' +
                    ", radius='" + radius + '\'' +
                    ", address='" + address + '\'' +
                    ", lat='" + lat + '\'' +
                    ", loc_type='" + loc_type + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
