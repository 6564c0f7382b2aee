/*
 * The banner view calls displayImage for each item. The path must be a SlideshowBean, since it is
 * cast to one (otherwise ClassCastException), and its image URL is handed to Glide to load into
 * the view.
 */
package com.jh.watch.customview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.watch.bean.SlideShowResponse;
import com.youth.banner.loader.ImageLoader;

/** Shows a banner's image with Glide. */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((SlideShowResponse.SlideshowBean) path).getImage()).into(imageView);
    }
}
