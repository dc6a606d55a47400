/*
 * Lists picked image Uris as thumbnails with a remove button, followed by an add tile while fewer
 * than five images are shown. getItemCount and getItemViewType together put that tile at index
 * imageUrl.size(), so every other position indexes imageUrl directly. Both row kinds use the same
 * layout and differ only in which icons onBindViewHolder shows and which click they forward to
 * AddImageListener. The adapter never changes imageUrl itself; adding and removing are left to the
 * listener.
 */
package com.dormetro.aliment.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.dormetro.aliment.callbacks.AddImageListener;
import com.dormetro.aliment.utils.AppUtils;
import com.dormetro.aliment.utils.ViewUtils;

import java.util.ArrayList;

public class TaskUpdateImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Uri> imageUrl;
    /**
     * Any view type other than TYPE_ITEM is built as a FooterHolder.
     */
    private int TYPE_FOOTER = 1;
    private int TYPE_ITEM = 2;
    AddImageListener addImageListener;

    public TaskUpdateImageAdapter(Context context, ArrayList<Uri> imageUrl, AddImageListener addImageListener) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.addImageListener = addImageListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);
            return new ViewHolder(view);

        } else {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);
            return new FooterHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer shows the upload icon and hides the remove button. Image rows do the reverse
        // and also load their picture.
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            footer.imgUploadIcon.setVisibility(View.VISIBLE);
            footer.imgRemove.setVisibility(View.GONE);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            Uri uri = imageUrl.get(position);
            Log.e("image url", "@@@@@adapter " + uri);
            viewHolder.imgUploadIcon.setVisibility(View.GONE);
            viewHolder.imgRemove.setVisibility(View.VISIBLE);
            // The thumbnail gets 6dp rounded corners, converted to pixels, a progress drawable
            // while it loads, and ic_img if the Uri cannot be loaded.
            Glide.with(context).load(uri)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(ViewUtils.dpToPx(6)))
                            .placeholder(AppUtils.setCircularProgress(context))
                            .error(R.drawable.ic_img))
                    .into(viewHolder.imgUploadImage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last image is the footer. With five images no position
        // reaches that index, so no footer appears.
        if (position == imageUrl.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 images give 4 rows with the footer at index 3, while 5 or more images
        // give exactly that many rows and no add tile.
        if (imageUrl.size() < 5) {
            return imageUrl.size() + 1;
        } else {
            return imageUrl.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgUploadIcon, imgUploadImage, imgRemove;
        RelativeLayout rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootImageLayout);
            imgUploadIcon = itemView.findViewById(R.id.iv_upload_icon);
            imgUploadImage = itemView.findViewById(R.id.iv_upload_image);
            imgRemove = itemView.findViewById(R.id.iv_remove);
            // In image rows only the remove button listens for clicks, so tapping the thumbnail
            // does nothing.
            imgRemove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // This may be RecyclerView.NO_POSITION (-1) while a removal is pending; that tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (id) {
                case R.id.iv_remove:
                    // Images come before the footer, so the adapter position is also the index
                    // into imageUrl.
                    addImageListener.onRemoveImgClick(position);
                    break;
            }
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imgUploadIcon, imgUploadImage, imgRemove;
        RelativeLayout rootLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootImageLayout);
            imgUploadIcon = itemView.findViewById(R.id.iv_upload_icon);
            imgUploadImage = itemView.findViewById(R.id.iv_upload_image);
            imgRemove = itemView.findViewById(R.id.iv_remove);
            // In the footer the whole tile is clickable and forwards to onAddClick without any
            // position.
            rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.rootImageLayout:
                    addImageListener.onAddClick();
                    break;
            }
        }
    }
}
