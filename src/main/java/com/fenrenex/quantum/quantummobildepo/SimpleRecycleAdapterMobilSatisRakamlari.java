/*
 * Shows RaporVeri rows as sales-figure cards, reusing the target card layout and its view ids.
 * onCreateViewHolder inflates that layout and sends clicks with the holder's position to
 * CustomItemClickListener. onBindViewHolder puts the second value in the title line and the third
 * to sixth values in four lines labelled quantity, net, VAT and total. The first value is never
 * shown.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatisRakamlari extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatisRakamlari.ViewHolder> {
    /**
     * Rows to display, read by index on each bind. May be null.
     */
    List<RaporVeri> list_report;
    CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilSatisRakamlari(List<RaporVeri> list_report, CustomItemClickListener listener) {
        this.list_report = list_report;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the target card layout, so the ids below match those used by
        // SimpleRecycleAdapterMobilSatisHedefleri.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_rapor_hedeefler, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The position is read from the holder at click time, not captured when the card is
        // created.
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
        // The title comes from getSatir2 rather than getSatir1, so each line here is shifted one
        // value along compared with the target adapter.
        holder.txtRaporaciklama.setText(list_report.get(position).getSatir2());
        // The labels are joined by concatenation, so a null value shows as "null" after its label.
        holder.txtRapordeger.setText("Mik.:" + list_report.get(position).getSatir3());
        holder.txtRapordeger2.setText("Net:" + list_report.get(position).getSatir4());
        holder.txtRapordeger3.setText("Kdv:" + list_report.get(position).getSatir5());
        holder.txtRapordeger4.setText("Gen.:" + list_report.get(position).getSatir6());
        holder.imagereport.setImageResource(list_report.get(position).getResimid());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (list_report != null) {
            return list_report.size();
        }
        return 0;
    }

    /**
     * Reuses the target card's view ids. They must stay in step with that layout.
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
