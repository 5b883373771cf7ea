/*
 * Shows RaporVeri rows as compact target cards in which empty lines are hidden. onCreateViewHolder
 * inflates the narrow card layout and forwards clicks with the holder's position to
 * CustomItemClickListener. onBindViewHolder shows the title as is and, for each of the second to
 * fifth values, sets the text and collapses the line when it is null or empty. Unlike the labelled
 * variant, no prefixes are added, so the values must carry any labels themselves.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatisHedefleriDar extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatisHedefleriDar.ViewHolder> {
    /**
     * Held by reference and may be null, which counts as zero rows.
     */
    List<RaporVeri> list_report;
    CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilSatisHedefleriDar(List<RaporVeri> list_report, CustomItemClickListener listener){
            this.list_report = list_report;
            this.listener = listener;
}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_rapor_hedeeflerdar, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // Set once per holder. The click reports the position the holder has when tapped.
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row is fetched once and reused for all fields.
        RaporVeri currentItem = list_report.get(position);

        // The title is not null-checked and is always shown.
        holder.txtRaporaciklama.setText(currentItem.getSatir1());

        // A null value becomes the empty string, and an empty line is set to GONE so the card
        // shrinks. VISIBLE is set explicitly because a recycled holder may still have that line
        // hidden from an earlier row.
        String satir2Text = currentItem.getSatir2() != null ? currentItem.getSatir2() : "";
        holder.txtRapordeger.setText(satir2Text);
        holder.txtRapordeger.setVisibility(satir2Text.isEmpty() ? View.GONE : View.VISIBLE);

        String satir3Text = currentItem.getSatir3() != null ? currentItem.getSatir3() : "";
        holder.txtRapordeger2.setText(satir3Text);
        holder.txtRapordeger2.setVisibility(satir3Text.isEmpty() ? View.GONE : View.VISIBLE);

        String satir4Text = currentItem.getSatir4() != null ? currentItem.getSatir4() : "";
        holder.txtRapordeger3.setText(satir4Text);
        holder.txtRapordeger3.setVisibility(satir4Text.isEmpty() ? View.GONE : View.VISIBLE);

        String satir5Text = currentItem.getSatir5() != null ? currentItem.getSatir5() : "";
        holder.txtRapordeger4.setText(satir5Text);
        holder.txtRapordeger4.setVisibility(satir5Text.isEmpty() ? View.GONE : View.VISIBLE);

        // getResimid must be a valid drawable resource id.
        holder.imagereport.setImageResource(currentItem.getResimid());
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list_report != null) {
            return list_report.size();
        }
        return 0;
    }

    /**
     * Caches the views of the narrow card. Each id must exist in that layout or binding fails.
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
            txtRaporaciklama = (TextView) v.findViewById(R.id.tvTitleRaporYaziHedeflerDar);
            txtRapordeger = (TextView) v.findViewById(R.id.tvTitleRaporVeriHedeflerDar);
            txtRapordeger2 = (TextView) v.findViewById(R.id.tvTitleRaporVeri2HedeflerDar);
            txtRapordeger3 = (TextView) v.findViewById(R.id.tvTitleRaporVeri3HedeflerDar);
            txtRapordeger4 = (TextView) v.findViewById(R.id.tvTitleRaporVeri4HedeflerDar);
            imagereport = (ImageView) v.findViewById(R.id.ivImageRaporHedeflerDar);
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
