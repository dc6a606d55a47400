/*
 * Shows a list of image addresses as rounded thumbnails and opens a full view on tap. Glide loads
 * each address into the row's image view with rounded corners, a progress placeholder and a
 * fallback drawable. Tapping the row's outer layout starts OpenImageActivity with that item's
 * address under the key "url".
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.aliment.R;
import com.dormetro.aliment.ui.OpenImageActivity;
import com.dormetro.aliment.utils.AppUtils;
import com.dormetro.aliment.utils.ViewUtils;

import java.util.List;

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.ViewHolder> {
    Context context;
    List<String> imageUrl;

    public CommentImageAdapter(Context context, List<String> imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String url = imageUrl.get(position);
        Log.e("image url", "@@@@@" + "adapter " + url);


        // The progress drawable shows while loading, ic_img replaces it on failure, and the corner
        // radius is 6 dp turned into pixels for the device.
        Glide.with(context)
                .load(url)
                .apply(
                        new RequestOptions()
                                .transform(new RoundedCorners(ViewUtils.dpToPx(6.0f)))
                                .placeholder(AppUtils.setCircularProgress(context))
                                .error(R.drawable.ic_img))
                .into(holder.imgCommentImage);

    }

    @Override
    public int getItemCount() {
        // One row per address; the list reference is kept as passed, so later changes to it appear
        // only after the adapter is notified.
        return imageUrl.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rootLayout;
        ImageView imgCommentImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.imageLayout);
            this.imgCommentImage = itemView.findViewById(R.id.iv_comment_image);

            // Only the outer layout is given this listener, which is why onClick checks that id.
            this.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            int position = getAdapterPosition();
            // A position of NO_POSITION means the holder is no longer tied to a data item, so such
            // taps are skipped instead of indexing the list with -1.
            if (viewId == R.id.imageLayout && position != RecyclerView.NO_POSITION) {
                Intent in = new Intent(context, OpenImageActivity.class);
                in.putExtra("url", imageUrl.get(position));
                context.startActivity(in);
            }

        }
    }
}
