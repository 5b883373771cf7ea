/*
 * Shows RaporVeri rows as simple report cards with three text lines and an image. RecyclerView
 * inflates a card in onCreateViewHolder and attaches a click handler that forwards the tapped
 * row's position to the shared CustomItemClickListener. onBindViewHolder then copies the first
 * three text values and the image id of the row into the cached views. A null list counts as
 * empty.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatis extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatis.ViewHolder> {
    /**
     * Held by reference and read by index on each bind. It may be null.
     */
    List<RaporVeri> list_report;
    /**
     * Called for every card click with no null check.
     */
    CustomItemClickListener listener;

            public SimpleRecycleAdapterMobilSatis(List<RaporVeri> list_report, CustomItemClickListener listener) {
                this.list_report = list_report;
                this.listener = listener;
            }

            @Override
            public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false so RecyclerView can add the card itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_rapor, parent, false);
                final ViewHolder viewHolder = new ViewHolder(view);

                // The handler is created once per holder and reads the position from the holder
                // when the card is tapped, so recycled cards report their current row.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onItemClick(v, viewHolder.getPosition());
                    }
                });

                return viewHolder;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Only the first three text values of RaporVeri are shown. The row's image comes
                // from a resource id.
                holder.txtRaporaciklama.setText(list_report.get(position).getSatir1());
                holder.txtRapordeger.setText(list_report.get(position).getSatir2());
                holder.txtRapordeger2.setText(list_report.get(position).getSatir3());
                holder.imagereport.setImageResource(list_report.get(position).getResimid());
            }

            @Override
            public int getItemCount() {
                // A null list gives zero rows, so no bind reads from it.
                if (list_report != null) {
                    return list_report.size();
                }
                return 0;
            }

            /**
             * Caches the three text views and the image of the report card layout. The ids must
             * exist in that layout.
             */
            public static class ViewHolder extends RecyclerView.ViewHolder {
                public TextView txtRaporaciklama;
                public TextView txtRapordeger;
                public TextView txtRapordeger2;
                public ImageView imagereport;



                public ViewHolder(View v) {
                    super(v);
                    txtRaporaciklama = (TextView) v.findViewById(R.id.tvTitleRaporYazi);
                    txtRapordeger = (TextView) v.findViewById(R.id.tvTitleRaporVeri);
                    txtRapordeger2 = (TextView) v.findViewById(R.id.tvTitleRaporVeri2);
                    imagereport = (ImageView) v.findViewById(R.id.ivImageRapor);
                }
            }


            /**
             * Only delegates to the superclass.
             */
            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
            }
}
