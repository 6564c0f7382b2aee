/*
 * Parsed by Gson from the server reply and carries the list of banner ads on top of the base
 * response fields. If the reply has no slideshow key, the list stays null rather than empty.
 */
package com.jh.watch.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/** The banner ads of the home tab. */
public class SlideShowResponse extends BaseResponse {
    @Expose
    private List<SlideshowBean> slideshow;

    public List<SlideshowBean> getSlideshow() {
        return slideshow;
    }

    /** One banner: its image, and the page or mini program a tap opens. */
    public static class SlideshowBean {
        @Expose
        private int id;
        @Expose
        private String title;
        @Expose
        private String image;
        @Expose
        private String url;
        /**
         * The two mini program fields are mapped from the JSON keys smallprogram_id and
         * smallprogram_path. Either one is null when its key is absent.
         */
        @Expose
        @SerializedName("smallprogram_id")
        private String smallProgramId;
        @Expose
        @SerializedName("smallprogram_path")
        private String smallProgramPath;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getSmallProgramId() {
            return smallProgramId;
        }

        public String getSmallProgramPath() {
            return smallProgramPath;
        }
    }
}
