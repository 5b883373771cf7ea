/*
 * Shows RaporVeri rows as target cards with a title, four labelled figures and an image.
 * onCreateViewHolder inflates the card and wires clicks to CustomItemClickListener with the
 * holder's position. onBindViewHolder places the first value as the title and prefixes the second
 * to fifth values with short labels. A null list counts as empty.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatisHedefleri extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatisHedefleri.ViewHolder> {
    /**
     * Source rows, read by index on each bind. May be null.
     */
    List<RaporVeri> list_report;
    CustomItemClickListener listener;


    public SimpleRecycleAdapterMobilSatisHedefleri(List<RaporVeri> list_report, CustomItemClickListener listener) {
        this.list_report = list_report;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same card layout is also inflated by SimpleRecycleAdapterMobilSatisRakamlari, so the
        // ids looked up in ViewHolder are shared between the two adapters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_rapor_hedeefler, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The position is read from the holder at click time, so the value stays right after the
        // card is recycled.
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
        holder.txtRaporaciklama.setText(list_report.get(position).getSatir1());
        // The labels are joined by string concatenation, so a null value would appear as the text
        // "null" after its label.
        holder.txtRapordeger.setText("Hed.:" + list_report.get(position).getSatir2());
        holder.txtRapordeger2.setText("Sat.:" + list_report.get(position).getSatir3());
        holder.txtRapordeger3.setText("Kal.:" + list_report.get(position).getSatir4());
        holder.txtRapordeger4.setText("Rel.:" + list_report.get(position).getSatir5());
        holder.imagereport.setImageResource(list_report.get(position).getResimid());
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (list_report != null) {
            return list_report.size();
        }
        return 0;
    }

    /**
     * Holds the five text views and the image of the target card. Each id must exist in that
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRaporaciklama;
        public TextView txtRapordeger;
        public TextView txtRapordeger2;
        public TextView txtRapordeger3;
        public TextView txtRapordeger4;
        public ImageView imagereport;

        public ViewHolder(View v) {
            super(v);
            txtRaporaciklama = (TextView) v.findViewById(R.id.tvTitleRaporYaziHedefler);
            txtRapordeger = (TextView) v.findViewById(R.id.tvTitleRaporVeriHedefler);
            txtRapordeger2 = (TextView) v.findViewById(R.id.tvTitleRaporVeri2Hedefler);
            txtRapordeger3 = (TextView) v.findViewById(R.id.tvTitleRaporVeri3Hedefler);
            txtRapordeger4 = (TextView) v.findViewById(R.id.tvTitleRaporVeri4Hedefler);
            imagereport = (ImageView) v.findViewById(R.id.ivImageRaporHedefler);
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
