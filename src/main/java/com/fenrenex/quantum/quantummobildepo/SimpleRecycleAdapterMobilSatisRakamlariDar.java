/*
 * Binds a list of RaporVeri rows to cards inflated from card_view_layout_rapor_hedeeflerdar inside
 * a RecyclerView, one card per list element. The constructor stores the list and a
 * CustomItemClickListener. onCreateViewHolder inflates a card, caches its five text views and one
 * image view in a ViewHolder, and sends taps on the card to that listener. onBindViewHolder then
 * copies five text values and an image resource from the element at the bound position into the
 * cached views.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatisRakamlariDar extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatisRakamlariDar.ViewHolder>{


    /**
     * Read by index on every bind; a null list is allowed and shows as an empty list through
     * getItemCount.
     */
    List<RaporVeri> list_report;
    CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilSatisRakamlariDar(List<RaporVeri> list_report2, CustomItemClickListener listener) {
        this.list_report = list_report2;
        this.listener = listener;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txtRaporaciklama;
        public TextView txtRapordeger;
        public TextView txtRapordeger2;
        public TextView txtRapordeger3;
        public TextView txtRapordeger4;
        public ImageView imagereport;



        public ViewHolder(View v) {
            super(v);

            txtRaporaciklama =  (TextView) v.findViewById(R.id.tvTitleRaporYaziHedeflerDar);
            txtRapordeger =  (TextView) v.findViewById(R.id.tvTitleRaporVeriHedeflerDar);
            txtRapordeger2 = (TextView) v.findViewById(R.id.tvTitleRaporVeri2HedeflerDar);
            txtRapordeger3 = (TextView) v.findViewById(R.id.tvTitleRaporVeri3HedeflerDar);
            txtRapordeger4 =  (TextView) v.findViewById(R.id.tvTitleRaporVeri4HedeflerDar);
            imagereport = (ImageView) v.findViewById(R.id.ivImageRaporHedeflerDar);
        }
    }


    @Override
    public SimpleRecycleAdapterMobilSatisRakamlariDar.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_rapor_hedeeflerdar, parent, false);
        final SimpleRecycleAdapterMobilSatisRakamlariDar.ViewHolder viewHolder = new SimpleRecycleAdapterMobilSatisRakamlariDar.ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time rather than captured when the
                // holder is created, so a recycled card reports the element it currently shows.
                listener.onItemClick(v, viewHolder.getPosition());
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleRecycleAdapterMobilSatisRakamlariDar.ViewHolder holder, int position) {

        // Satir2 is shown without a label, while Satir3 to Satir6 get fixed short prefixes; a
        // Satir4 of 150, for example, appears as Net:150.
        holder.txtRaporaciklama.setText(list_report.get(position).getSatir2());
        holder.txtRapordeger.setText("Mik.:"+list_report.get(position).getSatir3());
        holder.txtRapordeger2.setText("Net:"+list_report.get(position).getSatir4());
        holder.txtRapordeger3.setText("Kdv:"+list_report.get(position).getSatir5());
        holder.txtRapordeger4.setText("Gen.:"+list_report.get(position).getSatir6());
        // getResimid is used as a drawable resource id for the card image.
        holder.imagereport.setImageResource(list_report.get(position).getResimid());

    }

    @Override
    public int getItemCount() {
        if (list_report !=null) {
            return list_report.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
