/*
 * Binds Urunler products to the wider card_view_layout_siparis_urungenis order-line cards, each
 * showing name, code, barcode, unit details, a stock chip and the quantity already entered.
 * onCreateViewHolder wires taps to one CustomItemClickListener and long presses to another.
 * onBindViewHolder fills every view, queries the Veritabani held by the holder for the summed
 * SIPARISDETAY quantity of the product code where FISREF is 0, and loads a picture named after the
 * first barcode. With an AppCompatActivity supplied, an edit button is bound on each card through
 * MalzemeKartiHelper, and edits end by running the caller's Runnable or re-binding that row.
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

public class SimpleRecycleAdapterMobilYeniSiparisKalemiGenis extends RecyclerView.Adapter<SimpleRecycleAdapterMobilYeniSiparisKalemiGenis.ViewHolder> {

    List<Urunler> list_detay;
    CustomItemClickListener listener;
    CustomItemClickListener listener2;
    /**
     * Set only through the five-argument constructor; while it is null, onBindViewHolder binds no
     * edit button.
     */
    private AppCompatActivity kartActivity;
    /**
     * Run after a card edit when present; otherwise the adapter re-binds just the edited position.
     */
    private Runnable onKartGuncelle;

    public SimpleRecycleAdapterMobilYeniSiparisKalemiGenis(
            List<Urunler> l,
            CustomItemClickListener listener,
            CustomItemClickListener listener2) {
        // Chains to the full constructor with no activity and no refresh hook, giving click
        // handling only.
        this(l, listener, listener2, null, null);
    }

    public SimpleRecycleAdapterMobilYeniSiparisKalemiGenis(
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
        public TextView tvTitleSiparisKalemMalzemeAdiGenis;
        public TextView tvTitleSiparisKalemMalzemeKoduGenis;
        public TextView tvTitleSiparisKalemBirimBilgileriGenis;
        public TextView tvTitleSiparisKalemStokGenis;
        public TextView tvTitleSiparisKalemBarkoduGenis;
        public TextView tvTitleSiparisKalemGirilenMiktarGenis;
        public ImageView imagereportGenis;
        public TextView tvTitleSiparisKalemFiyatBilgileriGenis;

        public RelativeLayout relativelayoutSiparisKalemGenis;
        /**
         * A separate Veritabani is opened per holder from the card's context and reused on every
         * bind of that holder for the cart total query.
         */
        private Veritabani satisotomasyondb;

        public ViewHolder(View v) {
            super(v);
            tvTitleSiparisKalemMalzemeAdiGenis = (TextView) v.findViewById(R.id.tvTitleSiparisKalemMalzemeAdiGenis);
            tvTitleSiparisKalemMalzemeKoduGenis = (TextView) v.findViewById(R.id.tvTitleSiparisKalemMalzemeKoduGenis);
            tvTitleSiparisKalemBirimBilgileriGenis = (TextView) v.findViewById(R.id.tvTitleSiparisKalemBirimBilgileriGenis);
            tvTitleSiparisKalemStokGenis = (TextView) v.findViewById(R.id.tvTitleSiparisKalemStokGenis);
            tvTitleSiparisKalemBarkoduGenis = (TextView) v.findViewById(R.id.tvTitleSiparisKalemBarkoduGenis);
            tvTitleSiparisKalemGirilenMiktarGenis = (TextView) v.findViewById(R.id.tvTitleSiparisKalemGirilenMiktarGenis);
            imagereportGenis = (ImageView) v.findViewById(R.id.ivImageTahsilatKalemGenis);
            tvTitleSiparisKalemFiyatBilgileriGenis = (TextView) v.findViewById(R.id.tvTitleSiparisKalemFiyatBilgileriGenis);
            relativelayoutSiparisKalemGenis = (RelativeLayout)  v.findViewById(R.id.relativelayoutSiparisKalemGenis);

            satisotomasyondb = new Veritabani(v.getContext());
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_siparis_urungenis, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read when the tap occurs, so it matches whatever product
                // the recycled card shows at that moment.
                listener.onItemClick(v, viewHolder.getPosition());
            }
        });

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener2.onItemClick(v, viewHolder.getPosition());
                // Consuming the long press keeps the tap listener from firing as well.
                return true;
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitleSiparisKalemMalzemeAdiGenis.setText(list_detay.get(position).getAd());
        holder.tvTitleSiparisKalemMalzemeKoduGenis.setText(list_detay.get(position).getKod());
        // The first non-blank barcode is shown, with a dash when neither has text. A blank Barkod1
        // with Barkod2 "B3" gives Barkod: B3.
        String gosterilenBarkod = list_detay.get(position).getBarkod1();
        if ((gosterilenBarkod == null || gosterilenBarkod.trim().length() == 0)
                && list_detay.get(position).getBarkod2() != null
                && list_detay.get(position).getBarkod2().trim().length() > 0) {
            gosterilenBarkod = list_detay.get(position).getBarkod2();
        }
        if (gosterilenBarkod == null || gosterilenBarkod.trim().length() == 0) {
            gosterilenBarkod = "-";
        }
        holder.tvTitleSiparisKalemBarkoduGenis.setText("Barkod: " + gosterilenBarkod);

        // The pattern replaces the currency layout but keeps the locale's separators, so _carpan2
        // of 12.0 prints 12, and 1234.56 prints 1,234.6 in an English locale.
        DecimalFormat _decimalPrice4 = (DecimalFormat) NumberFormat.getCurrencyInstance();
        _decimalPrice4.applyPattern("#,###,###,###.#");
        String _girenmiktarformatlanmis4 = _decimalPrice4.format(list_detay.get(position)._carpan2);

        holder.tvTitleSiparisKalemBirimBilgileriGenis.setText(
                "Birim: " + list_detay.get(position).getBrm1()
                        + "  |  Alt: " + list_detay.get(position)._brm2
                        + " (" + _girenmiktarformatlanmis4 + ")"
        );

        DecimalFormat _decimalPriceStok = (DecimalFormat) NumberFormat.getCurrencyInstance();
        _decimalPriceStok.applyPattern("#,###,###,###.#");
        String stokFormatli = _decimalPriceStok.format(list_detay.get(position).getStok());
        holder.tvTitleSiparisKalemStokGenis.setText("Stok: " + stokFormatli + " " + list_detay.get(position).getBrm1());

        // Stock at or below zero selects the zero-stock chip. Color and background are set on both
        // paths so a reused holder never keeps stale styling.
        if (list_detay.get(position).getStok() <= 0) {
            holder.tvTitleSiparisKalemStokGenis.setTextColor(Color.parseColor("#D32F2F"));
            holder.tvTitleSiparisKalemStokGenis.setBackgroundResource(R.drawable.bg_chip_stock_zero);
        } else {
            holder.tvTitleSiparisKalemStokGenis.setTextColor(Color.parseColor("#1B5E20"));
            holder.tvTitleSiparisKalemStokGenis.setBackgroundResource(R.drawable.bg_chip_stock_ok);
        }

        // The total is MIKTAR times CARPAN summed over matching lines: 3 lines of 1 with CARPAN 6
        // give 18. If the query throws, the value stays 0 and the card is drawn as having nothing
        // in the cart.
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

            holder.tvTitleSiparisKalemGirilenMiktarGenis.setText(
                    "Sepette: " + _girenmiktarformatlanmis + " " + list_detay.get(position).getBrm1()
            );
            holder.tvTitleSiparisKalemGirilenMiktarGenis.setBackgroundResource(R.drawable.bg_chip_cart);
            holder.tvTitleSiparisKalemGirilenMiktarGenis.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitleSiparisKalemGirilenMiktarGenis.setText("");
            holder.tvTitleSiparisKalemGirilenMiktarGenis.setVisibility(View.GONE);
        }

        // Tints the whole card when the product is in the cart, and resets to white otherwise for
        // recycled holders.
        if (_girenmiktar>0)
        {
            holder.relativelayoutSiparisKalemGenis.setBackgroundColor(Color.parseColor("#d2f0ff"));
        }
        else
        {

            holder.relativelayoutSiparisKalemGenis.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

        // Fiyat chip'i gösterilmiyor
        holder.tvTitleSiparisKalemFiyatBilgileriGenis.setText("");
        holder.tvTitleSiparisKalemFiyatBilgileriGenis.setVisibility(View.GONE);

        // With the hide-pictures preference set, the image view keeps whatever it already
        // displays.
        if (!MainActivity.TercihSiparisResimGizlensin) {
            try {
                // The default icon is set first, so it remains whenever the barcode is empty or an
                // exception ends the block early; a null Barkod1 makes the length call below throw
                // into the catch.
                holder.imagereportGenis.setImageResource(R.drawable.yeniitemicon);
                // The picture path is the shared folder, then Barkod1, then the .djpg suffix; a
                // missing file shows the default icon.
                if (list_detay.get(position).getBarkod1().length() > 0) {
                    String imageFile = MainActivity.PathResimYolu + list_detay.get(position).getBarkod1() + ".djpg";
                    boolean exists = (new File(imageFile)).exists();
                    if (exists) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile);
                        holder.imagereportGenis.setImageBitmap(bitmap);
                        holder.imagereportGenis.postInvalidate();
                        holder.imagereportGenis.invalidate();
                    } else {
                        holder.imagereportGenis.setImageResource(R.drawable.yeniitemicon);
                    }
                }
            } catch (Exception err) {};
        }

        // Fixes the bound index for the edit callback, which runs later after the user finishes
        // editing.
        final int position_holder = position;

        if (kartActivity != null) {
            // The caller's Runnable is preferred over notifyItemChanged, which would redraw only
            // this card.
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
        // A null list is reported as zero items.
        if (list_detay != null) {
            return list_detay.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Adds nothing beyond the base adapter's handling.
        super.onAttachedToRecyclerView(recyclerView);
    }
}
