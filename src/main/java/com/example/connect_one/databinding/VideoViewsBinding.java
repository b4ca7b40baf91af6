/*
 * Finds the four video views of the video_views layout under a given root and keeps them as
 * fields. bind does nothing more than call the constructor.
 */
package com.example.connect_one.databinding;

import android.view.View;

import com.tst.vcp2plibrary.util.TSTVideoView;
import com.vazhuthakkad.connect_one.R;

/** The view binding of res/layout/video_views.xml, as Android's view binding generates it. */
public final class VideoViewsBinding {
    public final TSTVideoView preview;
    public final TSTVideoView firstVideo;
    public final TSTVideoView secondVideo;
    public final TSTVideoView thirdVideo;

    /**
     * findViewById searches the root and all its descendants. Any id missing there leaves its
     * field null, with no error.
     */
    private VideoViewsBinding(View rootView) {
        this.preview = rootView.findViewById(R.id.preview);
        this.firstVideo = rootView.findViewById(R.id.first_video);
        this.secondVideo = rootView.findViewById(R.id.second_video);
        this.thirdVideo = rootView.findViewById(R.id.third_video);
    }

    public static VideoViewsBinding bind(View rootView) {
        return new VideoViewsBinding(rootView);
    }
}
