/*
 * Shows a list of RaporVeri records as cards, one per row, each with a title line, up to four
 * value lines and an image. onBindViewHolder puts satir1 in the title and satir2 to satir5 in the
 * value views, and hides each value view whose text ends up empty. When satir2 or satir3 is blank
 * or a dash placeholder, parseFromNoTitle pulls cikis and giris out of satir1 to fill the gap.
 * Taps on a card go to the listener with the holder's position.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleRecycleAdapterSonTransferler extends RecyclerView.Adapter<SimpleRecycleAdapterSonTransferler.ViewHolder> {

    List<RaporVeri> list_report;
    CustomItemClickListener listener;

    public SimpleRecycleAdapterSonTransferler(List<RaporVeri> list_report, CustomItemClickListener listener) {
        this.list_report = list_report;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_rapor_hedeeflerdar, parent, false);
        final ViewHolder view_holder = new ViewHolder(view);

        // The listener is attached once per created holder, and the position is read at tap time,
        // so it follows whichever row the holder is bound to then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { listener.onItemClick(v,view_holder.getPosition()); }
        });
        return view_holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RaporVeri veri = list_report.get(position);
        holder.txtRaporaciklama.setText(veri.getSatir1());
        String satir2 = veri.getSatir2() != null ? veri.getSatir2() : "";
        String satir3 = veri.getSatir3() != null ? veri.getSatir3() : "";

        if (isMissing(satir2) || isMissing(satir3)) {
            // Gerekirse No satırını tekrar ayrıştır
            ParsedAmbar ambar = parseFromNoTitle(veri.getSatir1());
            if (isMissing(satir2) && !ambar.cikis.isEmpty()) satir2 = "Ç.Amb: " + ambar.cikis;
            if (isMissing(satir3) && !ambar.giris.isEmpty()) satir3 = "G.Amb: " + ambar.giris;
        }

        holder.txtRapordeger.setText(satir2);
        holder.txtRapordeger.setVisibility(satir2.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txtRapordeger2.setText(satir3);
        holder.txtRapordeger2.setVisibility(satir3.isEmpty() ? View.GONE : View.VISIBLE);
        String satir4 = veri.getSatir4() != null ? veri.getSatir4() : "";
        holder.txtRapordeger3.setText(satir4);
        holder.txtRapordeger3.setVisibility(satir4.isEmpty() ? View.GONE : View.VISIBLE);
        String satir5 = veri.getSatir5() != null ? veri.getSatir5() : "";
        holder.txtRapordeger4.setText(satir5);
        holder.txtRapordeger4.setVisibility(satir5.isEmpty() ? View.GONE : View.VISIBLE);
        holder.imagereport.setImageResource(veri.getResimid());
    }

    /** Boş veya placeholder satir2/3 değerlerini tespit eder */
    private boolean isMissing(String value) {
        if (value == null) return true;
        String t = value.trim();
        // The comparison runs after trimming, so " - " or "Ç.Amb: - " also count as missing.
        return t.isEmpty() || "-".equals(t) || "Ç.Amb: -".equals(t) || "G.Amb: -".equals(t);
    }

    /**
     * satir1'den çıkış ve giriş ambarlarını ayrıştırır.
     * Büyük/küçük harf duyarsız ayrıştırır.
     */
    private ParsedAmbar parseFromNoTitle(String noTitle) {
        ParsedAmbar ambar = new ParsedAmbar();
        if (noTitle == null) return ambar;
        String s = noTitle.trim();
        if (s.startsWith("No:")) s = s.substring(3).trim();

        // "...denGiris:...-..." biçimini büyük/küçük harf duyarsız ayrıştırır
        Pattern pattern = Pattern.compile("(?i)^(.+?)den" + "Giris:" + "([^:-]+)-(.+)$");
        Matcher m = pattern.matcher(s);
        if (m.find()) {
            ambar.cikis = m.group(1).trim();
            ambar.giris = m.group(2).trim();
            return ambar;
        }

        // Fallback: ':' ve son '-' ile ayrıştır
        int idx = s.indexOf(':');
        if (idx > 0) {
            ambar.cikis = s.substring(0, idx).trim();
            String rest = s.substring(idx + 1).trim();
            int lastDash = rest.lastIndexOf('-');
            if (lastDash > 0) {
                ambar.giris = rest.substring(0, lastDash).trim();
            } else {
                ambar.giris = rest;
            }
        }
        return ambar;
    }

    /**
     * Both fields start as empty strings, so callers can test isEmpty without null checks.
     */
    private static class ParsedAmbar {
        String cikis = "";
        String giris = "";
    }

    @Override
    public int getItemCount() {
        if (list_report != null) {
            return list_report.size();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Finds the card's views once at creation, so binding only sets their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagereport;
        public TextView txtRaporaciklama, txtRapordeger, txtRapordeger2, txtRapordeger3, txtRapordeger4;


        public ViewHolder(View itemview) {
            super(itemview);

            txtRaporaciklama = (TextView) itemview.findViewById(R.id.tvTitleRaporYaziHedeflerDar);
            txtRapordeger = (TextView) itemview.findViewById(R.id.tvTitleRaporVeriHedeflerDar);
            txtRapordeger2 = (TextView) itemview.findViewById(R.id.tvTitleRaporVeri2HedeflerDar);
            txtRapordeger3 = (TextView) itemview.findViewById(R.id.tvTitleRaporVeri3HedeflerDar);
            txtRapordeger4 = (TextView) itemview.findViewById(R.id.tvTitleRaporVeri4HedeflerDar);
            imagereport = (ImageView) itemview.findViewById(R.id.ivImageRaporHedeflerDar);

        }
    }

}
