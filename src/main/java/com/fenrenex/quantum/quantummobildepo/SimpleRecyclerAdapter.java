/*
 * Shows MenuListesi entries as cards and blocks entries that need internet while the adapter is
 * marked offline. The online flag is shared by two parts. Binding dims and greys such rows, and
 * the click handler shows a short Toast for them instead of calling the listener. setOnline
 * rebinds every row only when the flag actually changes, so both the look and the click rule pick
 * up the new state.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.ViewHolder> {

    List<MenuListesi> list_person;
    CustomItemClickListener listener;
    /**
     * Starts true, so nothing is dimmed or blocked until setOnline(false) is called.
     */
    private boolean online = true;

    public SimpleRecyclerAdapter(List<MenuListesi> list_person, CustomItemClickListener listener) {
        this.list_person = list_person;
        this.listener = listener;
    }

    public void setOnline(boolean online) {
        // Repeated calls with the same value skip the full rebind.
        if (this.online != online) {
            this.online = online;
            notifyDataSetChanged();
        }
    }

    public boolean isOnline() {
        return online;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_menu, parent, false);
        final ViewHolder view_holder = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time. NO_POSITION means the holder is no longer tied to an item, for
                // example while it is being removed, so the tap is dropped.
                int position = view_holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;

                MenuListesi item = list_person.get(position);
                // Only rows where isInternetGerekli is true are blocked while offline. All other
                // rows reach the listener whatever the connection state.
                if (item != null && item.isInternetGerekli() && !online) {
                    Toast.makeText(v.getContext(), item.getAd() + " icin internet baglantisi gerekli.", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onItemClick(v, position);
            }
        });
        return view_holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuListesi menuListesi = list_person.get(position);
        holder.txtmenuadi.setText(menuListesi.getAd());
        holder.person_img.setImageResource(menuListesi.getPhoto_id());

        // Both branches set alpha and filter because holders are reused. Otherwise a dimmed look
        // would carry over to other rows. Saturation 0 gives greyscale. A dimmed row stays enabled,
        // so its tap reaches the internet notice in the click handler.
        if (menuListesi.isInternetGerekli() && !online) {
            holder.itemView.setAlpha(0.45f);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            holder.person_img.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            holder.itemView.setAlpha(1f);
            holder.person_img.clearColorFilter();
        }
    }

    @Override
    public int getItemCount() {
        return list_person.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the title and image views, found once at creation and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView person_img;
        public TextView txtmenuadi;

        public ViewHolder(View itemview) {
            super(itemview);

            txtmenuadi = (TextView) itemview.findViewById(R.id.tvTitle);
            person_img = (ImageView) itemview.findViewById(R.id.ivImage);
        }
    }

}
