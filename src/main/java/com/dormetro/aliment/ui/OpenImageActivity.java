/*
 * Sets up a full-screen image viewer. onCreate inflates the layout, binds the toolbar and zoom
 * view with ButterKnife, and hands the unbinder to BaseActivity, whose onDestroy releases it. It
 * then calls setUp, which needs those bound fields. The toolbar's up arrow acts as the back key.
 */
package com.dormetro.aliment.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;
import com.dormetro.aliment.R;
import com.dormetro.aliment.utils.AppUtils;

/**
 * Shows one image full screen, zoomable. The image's url comes in the "url" extra.
 */
public class OpenImageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myZoomageView)
    ZoomageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_image);
        // The binding has to follow setContentView, because the fields are looked up in the
        // inflated layout; setUp would otherwise see null views.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With an empty title, the toolbar shows only the up arrow above the image.
            getSupportActionBar().setTitle("");
        }

        // Glide shows a progress placeholder while loading and ic_img if the load fails.
        Glide.with(this)
                .load(getIntent().getStringExtra("url"))
                .apply(new RequestOptions()
                        .placeholder(AppUtils.setCircularProgress(this))
                        .error(R.drawable.ic_img))
                .into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in setUp; any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
