/*
 * Inflates the p2p layout with no parent and keeps its root, its action button and the included
 * video block. The video block's four views are looked up by VideoViewsBinding inside the
 * include's own view.
 */
package com.example.connect_one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vazhuthakkad.connect_one.R;

/** The view binding of res/layout/p2p.xml, as Android's view binding generates it. */
public final class P2pBinding {
    private final LinearLayout rootView;
    public final Button actionButton;
    public final VideoViewsBinding singleInclude;

    private P2pBinding(LinearLayout rootView, Button actionButton, VideoViewsBinding singleInclude) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.singleInclude = singleInclude;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static P2pBinding inflate(LayoutInflater inflater) {
        // Because there is no parent and attachToRoot is false, the root comes back unattached,
        // with no layout params taken from a parent.
        View root = inflater.inflate(R.layout.p2p, null, false);
        // The layout's root must be a LinearLayout, or the cast throws. An id missing from the
        // layout gives null here instead of failing.
        return new P2pBinding((LinearLayout) root, root.findViewById(R.id.action_button),
                VideoViewsBinding.bind(root.findViewById(R.id.single_include)));
    }
}
