/*
 * Full-screen dialog that shows one image and closes when its label is tapped. onCreate sets the
 * no-title fullscreen style before any view exists. onCreateView binds the views, reads the
 * "image" argument and loads it with Glide, falling back to a placeholder drawable on error.
 * Closing also sets the host activity to portrait.
 */
package com.dormetro.aliment.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;

public class SlideshowDialogFragment extends DialogFragment {


    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.lbl_close)
    TextView lblClose;

    private String imageUrl;

    /**
     * Setting an empty bundle keeps getArguments non-null in onCreateView; with no "image" key
     * added, nothing is loaded.
     */
    public static SlideshowDialogFragment newInstance() {
        SlideshowDialogFragment f = new SlideshowDialogFragment();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_slideshow, container, false);
        ButterKnife.bind(this, v);

        // Callers set arguments with an "image" key. newInstance sets empty ones, which show no
        // image.
        imageUrl = getArguments().getString("image");

        if (imageUrl != null){
            Glide.with(getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.ic_img))
                    .into(iv_image);
        }


        lblClose.setOnClickListener(v1 -> {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            SlideshowDialogFragment.this.dismiss();
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it belongs here rather than
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
