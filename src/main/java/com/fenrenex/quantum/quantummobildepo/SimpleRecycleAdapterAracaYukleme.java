/*
 * Binds loading-order detail lines to card views in a RecyclerView. Each card shows the material
 * name, the ordered quantity with its unit, the loaded quantity with the same unit, and the code
 * with the barcode. A click on a card goes to the CustomItemClickListener with the holder's
 * position at click time.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class SimpleRecycleAdapterAracaYukleme extends RecyclerView.Adapter<SimpleRecycleAdapterAracaYukleme.ViewHolder> {

        /**
         * May be null; getItemCount then reports 0, so the RecyclerView binds no rows.
         */
        List<YuklemeEmriBelgeDetaylari> list_detay;
        CustomItemClickListener listener;
        public SimpleRecycleAdapterAracaYukleme(List<YuklemeEmriBelgeDetaylari> list,CustomItemClickListener listener) {
                this.list_detay = list;
                this.listener=listener;
        }


        @Override
        public SimpleRecycleAdapterAracaYukleme.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                View view_card = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_layout_aracyukleme,viewGroup,false);

                // The listener is set once per inflated card. It asks the holder for its position
                // at click time, so a recycled card reports the item it now shows, not the one it
                // was created for.
                final ViewHolder view_holder=new ViewHolder(view_card);
                view_card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                listener.onItemClick(view,view_holder.getPosition());
                        }
                });
                return view_holder;

        }

        @Override
        public void onBindViewHolder(SimpleRecycleAdapterAracaYukleme.ViewHolder viewHolder, int position) {

                // A null MalzemeAdi leaves the name TextView empty, since TextView treats null
                // text as empty.
                viewHolder.tvTitleAracYuklemeMalzeme.setText(list_detay.get(position).MalzemeAdi);
                // applyPattern replaces the currency format but keeps the locale's separators.
                // Under a Turkish locale 1234.5 gives "1.234,50". With a required integer digit,
                // 0.5 gives "0,50".
                DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
                df.applyPattern("#,###,###,##0.00");
                DecimalFormat dfa2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                // One-decimal pattern for the ordered amount, so 12 shows as "12,0" under a
                // Turkish locale.
                dfa2.applyPattern("#,###,###,##0.0");
                String asilmiktar=dfa2.format(list_detay.get(position).Miktar);
                // Stays "0,0" if formatting the loaded amount throws. This default has one
                // decimal, while a formatted value has two.
                String yuklenenmiktar="0,0";
                try {                   yuklenenmiktar=df.format(list_detay.get(position).YuklenenAnaMiktar); }
                catch (Exception ext){}
                // Both quantity lines use the same unit, Brm, from the detail line.
                String miktarbirimbilgisi =asilmiktar+" "+list_detay.get(position).Brm;
                String miktarbirimbilgisiyuklenen =yuklenenmiktar + " "+list_detay.get(position).Brm;
                // Code and barcode share one line, separated by three spaces.
                String kodubarkodu ="Kodu: "+list_detay.get(position).MalzemeKodu + "   Barkodu: "+list_detay.get(position).Barkod;
                viewHolder.tvTitleAracYuklemeMiktarAsilBirim.setText(miktarbirimbilgisi);
                viewHolder.tvTitleAracYuklemeYuklenenMiktar.setText(miktarbirimbilgisiyuklenen);
                viewHolder.tvTitleAracYuklemeMalzemeKodBarkod.setText(kodubarkodu);
        }

        @Override
        public int getItemCount() {
                if(list_detay !=null)
                        return list_detay.size();
                else
                        return 0;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
        }

        /**
         * Looks up the four TextViews once per inflated card, so binding only sets text.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

                public TextView tvTitleAracYuklemeMalzeme,tvTitleAracYuklemeMalzemeKodBarkod;
                public TextView tvTitleAracYuklemeMiktarAsilBirim;
                public TextView tvTitleAracYuklemeYuklenenMiktar;
                public ViewHolder(View view) {
                        super(view);

                        tvTitleAracYuklemeMalzeme = (TextView) view.findViewById(R.id.tvTitleAracYuklemeMalzeme);
                        tvTitleAracYuklemeMiktarAsilBirim = (TextView) view.findViewById(R.id.tvTitleAracYuklemeMiktarAsilBirim);
                        tvTitleAracYuklemeYuklenenMiktar=(TextView) view.findViewById(R.id.tvTitleAracYuklemeYuklenenMiktar);
                        tvTitleAracYuklemeMalzemeKodBarkod=(TextView) view.findViewById(R.id.tvTitleAracYuklemeMalzemeKodBarkod);

                }

        }
}
