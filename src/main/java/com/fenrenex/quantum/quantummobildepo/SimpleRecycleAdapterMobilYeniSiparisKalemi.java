/*
 * Shows Urunler products as order-line cards in a RecyclerView, each marked with its barcode, unit
 * details, stock and the quantity already entered for it. onCreateViewHolder inflates
 * card_view_layout_siparis_urun and routes taps to one CustomItemClickListener and long presses to
 * a second one. onBindViewHolder fills the card and asks the Veritabani held by each holder for
 * the summed SIPARISDETAY quantity of the product code where FISREF is 0. It also loads a product
 * picture from MainActivity.PathResimYolu. When an AppCompatActivity is supplied, each bound card
 * also gets an edit button through MalzemeKartiHelper, whose completion runs the caller's refresh
 * Runnable or re-binds the card.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class SimpleRecycleAdapterMobilYeniSiparisKalemi extends RecyclerView.Adapter<SimpleRecycleAdapterMobilYeniSiparisKalemi.ViewHolder> {

    List<Urunler> list_detay;
    CustomItemClickListener listener;
    CustomItemClickListener listener2;
    /**
     * Null when the three-argument constructor is used, which skips the edit button binding at the
     * end of onBindViewHolder.
     */
    private AppCompatActivity kartActivity;
    /**
     * Optional hook run after a card edit; when it is null, only the edited row is re-bound.
     */
    private Runnable onKartGuncelle;

    public SimpleRecycleAdapterMobilYeniSiparisKalemi(
            List<Urunler> l,
            CustomItemClickListener listener,
            CustomItemClickListener listener2) {
        // Passes no activity and no refresh hook, so the cards get tap and long-press handling but
        // no edit button.
        this(l, listener, listener2, null, null);
    }

    public SimpleRecycleAdapterMobilYeniSiparisKalemi(
            List<Urunler> l,
            CustomItemClickListener listener,
            CustomItemClickListener listener2,
            AppCompatActivity kartActivity,
            Runnable onKartGuncelle) {
        this.list_detay = l;
        this.listener = listener;
        this.listener2 = listener2;
        this.kartActivity = kartActivity;
        this.onKartGuncelle = onKartGuncelle;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView tvTitleSiparisKalemMalzemeAdi;
        public TextView tvTitleSiparisKalemMalzemeKodu;
        public TextView tvTitleSiparisKalemBirimBilgileri;
        public TextView tvTitleSiparisKalemStok;
        public TextView tvTitleSiparisKalemBarkodu;
        public TextView tvTitleSiparisKalemGirilenMiktar;
        public TextView tvTitleSiparisKalemFiyatBilgileri;
        public ImageView imagereport;

        public RelativeLayout relativelayoutSiparisKalem;
        /**
         * Each holder opens its own Veritabani on the card's context, and onBindViewHolder uses it
         * to query the cart total for the bound product.
         */
        private Veritabani satisotomasyondb;

        public ViewHolder(View v) {
            super(v);
            tvTitleSiparisKalemMalzemeAdi = (TextView) v.findViewById(R.id.tvTitleSiparisKalemMalzemeAdi);
            tvTitleSiparisKalemMalzemeKodu = (TextView) v.findViewById(R.id.tvTitleSiparisKalemMalzemeKodu);
            tvTitleSiparisKalemBirimBilgileri = (TextView) v.findViewById(R.id.tvTitleSiparisKalemBirimBilgileri);
            tvTitleSiparisKalemStok = (TextView) v.findViewById(R.id.tvTitleSiparisKalemStok);
            tvTitleSiparisKalemBarkodu = (TextView) v.findViewById(R.id.tvTitleSiparisKalemBarkodu);
            tvTitleSiparisKalemGirilenMiktar = (TextView) v.findViewById(R.id.tvTitleSiparisKalemGirilenMiktar);
            tvTitleSiparisKalemFiyatBilgileri = (TextView) v.findViewById(R.id.tvTitleSiparisKalemFiyatBilgileri);
            imagereport = (ImageView) v.findViewById(R.id.ivImageSiparisKalem);
            relativelayoutSiparisKalem = (RelativeLayout)  v.findViewById(R.id.relativelayoutSiparisKalem);

            satisotomasyondb = new Veritabani(v.getContext());
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_siparis_urun, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken from the holder when the tap happens, so a recycled card
                // reports the product it currently shows.
                listener.onItemClick(v, viewHolder.getPosition());
            }
        });

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener2.onItemClick(v, viewHolder.getPosition());
                // Returning true consumes the long press, so the tap listener is not also fired
                // for the same gesture.
                return true;
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitleSiparisKalemMalzemeAdi.setText(list_detay.get(position).getAd());
        holder.tvTitleSiparisKalemMalzemeKodu.setText(list_detay.get(position).getKod());
        // Barkod1 is shown unless it is null or blank; then Barkod2 is used if it has text, else a
        // dash. Barkod1 " " with Barkod2 "A7" shows Barkod: A7, and both blank shows Barkod: -.
        String gosterilenBarkod = list_detay.get(position).getBarkod1();
        if ((gosterilenBarkod == null || gosterilenBarkod.trim().length() == 0)
                && list_detay.get(position).getBarkod2() != null
                && list_detay.get(position).getBarkod2().trim().length() > 0) {
            gosterilenBarkod = list_detay.get(position).getBarkod2();
        }
        if (gosterilenBarkod == null || gosterilenBarkod.trim().length() == 0) {
            gosterilenBarkod = "-";
        }
        holder.tvTitleSiparisKalemBarkodu.setText("Barkod: " + gosterilenBarkod);

        // The currency instance is cast to DecimalFormat and given a plain grouped pattern with at
        // most one decimal, so locale separators stay but no currency symbol is printed. In an
        // English locale 1234.56 prints 1,234.6 and 12.0 prints 12.
        DecimalFormat _decimalPrice4 = (DecimalFormat) NumberFormat.getCurrencyInstance();
        _decimalPrice4.applyPattern("#,###,###,###.#");
        String _girenmiktarformatlanmis4 = _decimalPrice4.format(list_detay.get(position)._carpan2);

        holder.tvTitleSiparisKalemBirimBilgileri.setText(
                "Birim: " + list_detay.get(position).getBrm1()
                        + "  |  Alt: " + list_detay.get(position)._brm2
                        + " (" + _girenmiktarformatlanmis4 + ")"
        );

        DecimalFormat _decimalPriceStok = (DecimalFormat) NumberFormat.getCurrencyInstance();
        _decimalPriceStok.applyPattern("#,###,###,###.#");
        String stokFormatli = _decimalPriceStok.format(list_detay.get(position).getStok());
        holder.tvTitleSiparisKalemStok.setText("Stok: " + stokFormatli + " " + list_detay.get(position).getBrm1());

        // Zero and negative stock both get the zero-stock chip. Both branches set the text color
        // and background, because a recycled holder would otherwise keep the previous product's
        // styling.
        if (list_detay.get(position).getStok() <= 0) {
            holder.tvTitleSiparisKalemStok.setTextColor(Color.parseColor("#D32F2F"));
            holder.tvTitleSiparisKalemStok.setBackgroundResource(R.drawable.bg_chip_stock_zero);
        } else {
            holder.tvTitleSiparisKalemStok.setTextColor(Color.parseColor("#1B5E20"));
            holder.tvTitleSiparisKalemStok.setBackgroundResource(R.drawable.bg_chip_stock_ok);
        }

        // The query weights each SIPARISDETAY line by its CARPAN, so lines of 2 with CARPAN 12 and
        // 1 with CARPAN 1 total 25. Any exception from the query leaves this at 0, which hides the
        // cart chip and keeps the card white.
        double _girenmiktar=0;
        try
        {
            // Tek tırnaklar SQL'e gömülmeden önce kaçırılır
            _girenmiktar=holder.satisotomasyondb.SqlOkuDouble("SELECT SUM(MIKTAR*CARPAN) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU='"+list_detay.get(position).getKod().toString().replace("'", "''")+"'");
        }catch (Exception err){};
        if (_girenmiktar>0) {
            DecimalFormat _decimalPrice2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            _decimalPrice2.applyPattern("#,###,###,###.#");
            String _girenmiktarformatlanmis = _decimalPrice2.format(_girenmiktar);

            holder.tvTitleSiparisKalemGirilenMiktar.setText(
                    "Sepette: " + _girenmiktarformatlanmis + " " + list_detay.get(position).getBrm1()
            );
            holder.tvTitleSiparisKalemGirilenMiktar.setBackgroundResource(R.drawable.bg_chip_cart);
            holder.tvTitleSiparisKalemGirilenMiktar.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitleSiparisKalemGirilenMiktar.setText("");
            holder.tvTitleSiparisKalemGirilenMiktar.setVisibility(View.GONE);
        }

        // The same cart test tints the whole card; both colors are set explicitly so a reused
        // holder does not carry over the tint.
        if (_girenmiktar>0)
        {
            holder.relativelayoutSiparisKalem.setBackgroundColor(Color.parseColor("#d2f0ff"));
        }
        else
        {

            holder.relativelayoutSiparisKalem.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

        // Fiyat chip'i gösterilmiyor
        holder.tvTitleSiparisKalemFiyatBilgileri.setText("");
        holder.tvTitleSiparisKalemFiyatBilgileri.setVisibility(View.GONE);

        // When the hide-pictures preference is set, binding does not touch the image view at all.
        if (!MainActivity.TercihSiparisResimGizlensin) {
            try {
                if (list_detay.get(position).getBarkod1() != null && list_detay.get(position).getBarkod1().length() > 0) {
                    // The file name is the first barcode plus the .djpg suffix under the shared
                    // picture folder. An empty or null barcode, or a missing file, falls back to
                    // the yeniitemicon drawable, and any exception raised while decoding is
                    // swallowed.
                    String imageFile = MainActivity.PathResimYolu + list_detay.get(position).getBarkod1() + ".djpg";
                    boolean exists = (new File(imageFile)).exists();
                    if (exists) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile);
                        holder.imagereport.setImageBitmap(bitmap);
                        holder.imagereport.postInvalidate();
                        holder.imagereport.invalidate();
                    } else {
                        holder.imagereport.setImageResource(R.drawable.yeniitemicon);
                    }
                } else {
                    holder.imagereport.setImageResource(R.drawable.yeniitemicon);
                }
            } catch (Exception err) {};
        }

        // Captured so the callback below refreshes the index this card was bound at.
        final int position_holder = position;

        if (kartActivity != null) {
            // The helper receives the bound product and a completion callback. The caller's
            // Runnable takes priority; otherwise only this row is re-bound through
            // notifyItemChanged.
            MalzemeKartiHelper.bindDuzenleButonuUrun(holder.itemView, kartActivity, list_detay.get(position_holder), () -> {
                if (onKartGuncelle != null) {
                    onKartGuncelle.run();
                } else {
                    notifyItemChanged(position_holder);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cards instead of failing.
        if (list_detay != null) {
            return list_detay.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Defers entirely to the base adapter.
        super.onAttachedToRecyclerView(recyclerView);
    }
}
