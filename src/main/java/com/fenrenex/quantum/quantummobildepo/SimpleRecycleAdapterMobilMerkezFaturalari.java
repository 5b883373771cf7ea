/*
 * Shows a list of Belgeler records as invoice cards, one card per record, with date, type, number,
 * account name, description, an image and eight money amounts split into local and
 * foreign-currency groups. RecyclerView calls onCreateViewHolder to inflate a card and attach its
 * click handler, then onBindViewHolder for each position to copy that record's values into the
 * cached views. getItemCount gives the row count. The adapter keeps the list reference passed to
 * the constructor rather than a copy and reads it by index on every bind. Card clicks are
 * forwarded to the shared CustomItemClickListener together with the row position.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class SimpleRecycleAdapterMobilMerkezFaturalari extends RecyclerView.Adapter<SimpleRecycleAdapterMobilMerkezFaturalari.ViewHolder> {
    /**
     * Rows to display, read by index on every bind. A null list is allowed and is reported as zero
     * rows.
     */
    List<Belgeler> list_report;
    /**
     * Receives every card click. It is called without a null check, so it must be set before any
     * card is tapped.
     */
    CustomItemClickListener listener;
    public SimpleRecycleAdapterMobilMerkezFaturalari(List<Belgeler> list_report, CustomItemClickListener listener) {
        this.list_report = list_report;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself. The parent is passed
        // only so the card's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_merkez_faturalar, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The listener is attached once per created holder, not once per bind. It therefore reads
        // the position from the holder at click time, so a recycled card reports the row it
        // currently shows.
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

        // Each getter is called on the element at this position, so the list must hold at least as
        // many items as getItemCount reported.
        holder.tvTitleMerkezFaturalarTarih.setText(list_report.get(position).getTarihstr());
        holder.tvTitleMerkezFaturalarTuru.setText(list_report.get(position).getFaturaTuru());
        holder.tvTitleMerkezFaturalarNo.setText(list_report.get(position).getFisno());
        // The locale's currency format is cast to DecimalFormat and its pattern replaced, which
        // drops the currency symbol but keeps the locale's separators. The new pattern fixes two
        // decimals. For example, 1234567.5 becomes 1,234,567.50 in a locale that groups with
        // commas. A new formatter is built for every bind.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        formatter.applyPattern("#,###,###,###.00");
        String fbrut = formatter.format(list_report.get(position).getBrut());
        // The pattern has no zero before the decimal point, so zero would print as just the
        // separator and ".00". Zero local amounts are therefore replaced with the fixed text
        // "0,00".
        if(list_report.get(position).getBrut() == 0)
            fbrut = "0,00";

        String fnet = formatter.format(list_report.get(position).getNet());
        if(list_report.get(position).getNet() == 0)
            fnet = "0,00";

        String fkdvtutar = formatter.format(list_report.get(position).getKdvTutar());
        if(list_report.get(position).getKdvTutar() == 0)
            fkdvtutar = "0,00";

        String fgeneltutar = formatter.format(list_report.get(position).getGenelTutar());
        if(list_report.get(position).getGenelTutar() == 0)
            fgeneltutar = "0,00";

        // Zero foreign-currency amounts are blanked instead, so their fields show nothing rather
        // than "0,00".
        String fdovizlibrut = formatter.format(list_report.get(position).getDovizliBrut());
        if(list_report.get(position).getDovizliBrut() == 0){
            fdovizlibrut = "";
        }

        String fdovizlinet = formatter.format(list_report.get(position).getDovizliNet());
        if(list_report.get(position).getDovizliNet() == 0){
            fdovizlinet = "";
        }

        String fdovizlikdvtutar = formatter.format(list_report.get(position).getDovizliKdvTutar());
        if(list_report.get(position).getDovizliKdvTutar() == 0){
            fdovizlikdvtutar = "";
        }

        String fdovizligeneltutar = formatter.format(list_report.get(position).getDovizliGenelTutar());
        if(list_report.get(position).getDovizliGenelTutar() == 0){
            fdovizligeneltutar = "";
        }


        // Only the local gross amount gets the "TL " prefix. Net, VAT and total are shown bare.
        holder.tvTitleMerkezFaturalarBrutTutar.setText("TL " + fbrut);
        holder.tvTitleMerkezFaturalarNetTutar.setText(fnet);
        holder.tvTitleMerkezFaturalarKdvTutarı.setText(fkdvtutar);
        holder.tvTitleMerkezFaturalarGenelTutar.setText(fgeneltutar);

        // A null currency type makes the foreign gross field show a fixed TL label in place of an
        // amount. Otherwise the field shows the currency code, a space and the formatted foreign
        // gross, which is empty when that amount is zero.
        if(list_report.get(position).getDovizturu() == null){
            holder.tvTitleMerkezFaturalarDovizliBrutTutar.setText("Döviz Türü:TL");
        }else{
            holder.tvTitleMerkezFaturalarDovizliBrutTutar.setText(list_report.get(position).getDovizturu() + " " + fdovizlibrut);
        }

        holder.tvTitleMerkezFaturalarDovizliNetTutar.setText(fdovizlinet);
        holder.tvTitleMerkezFaturalarDovizliKdvTutarı.setText(fdovizlikdvtutar);
        holder.tvTitleMerkezFaturalarDovizliGenelTutar.setText(fdovizligeneltutar);
        // drop the "anyType{}" placeholder left in empty descriptions
        holder.tvTitleMerkezFaturalarAciklama.setText(list_report.get(position).getAciklama().replace("anyType{}", ""));
        // getResimid is used as a drawable resource id, so it must name an existing resource.
        holder.imagereport.setImageResource(list_report.get(position).getResimid());
        holder.tvTitleMerkezFaturalarCariHesap.setText(list_report.get(position).getCariAd());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        if (list_report != null) {
            return list_report.size();
        }
        return 0;
    }

    /**
     * Looks up the card's child views once per inflated card so binding needs no further lookups.
     * Every id must exist in the invoice card layout, or the field stays null and binding fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitleMerkezFaturalarTarih;
        public TextView tvTitleMerkezFaturalarTuru;
        public TextView tvTitleMerkezFaturalarNo;
        public TextView tvTitleMerkezFaturalarBrutTutar;
        public TextView tvTitleMerkezFaturalarNetTutar;
        public TextView tvTitleMerkezFaturalarKdvTutarı;
        public TextView tvTitleMerkezFaturalarGenelTutar;
        public TextView tvTitleMerkezFaturalarDovizliBrutTutar;
        public TextView tvTitleMerkezFaturalarDovizliNetTutar;
        public TextView tvTitleMerkezFaturalarDovizliKdvTutarı;
        public TextView tvTitleMerkezFaturalarDovizliGenelTutar;
        public TextView tvTitleMerkezFaturalarAciklama;
        public TextView tvTitleMerkezFaturalarCariHesap;
        public ImageView imagereport;

        public ViewHolder(View v) {
            super(v);
            tvTitleMerkezFaturalarTarih = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarTarih);
            tvTitleMerkezFaturalarTuru = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarTuru);
            tvTitleMerkezFaturalarNo = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarNo);
            tvTitleMerkezFaturalarBrutTutar = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarBrutTutar);
            tvTitleMerkezFaturalarNetTutar = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarNetTutar);
            tvTitleMerkezFaturalarKdvTutarı = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarKdvTutarı);
            tvTitleMerkezFaturalarGenelTutar = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarGenelTutar);
            tvTitleMerkezFaturalarDovizliBrutTutar = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarDovizliBrutTutar);
            tvTitleMerkezFaturalarDovizliNetTutar = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarDovizliNetTutar);
            tvTitleMerkezFaturalarDovizliKdvTutarı = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarDovizliKdvTutarı);
            tvTitleMerkezFaturalarDovizliGenelTutar = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarDovizliGenelTutar);
            tvTitleMerkezFaturalarAciklama = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarAciklama);
            tvTitleMerkezFaturalarCariHesap = (TextView) v.findViewById(R.id.tvTitleMerkezFaturalarCariHesap);
            imagereport = (ImageView) v.findViewById(R.id.ivImageMerkezFaturalar);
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
