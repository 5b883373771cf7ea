/*
 * Shows a dialog for loading one item onto a vehicle. It reads the item from the fragment
 * arguments, fills the unit spinner from the URUNLER table and prefills the amount field with the
 * full amount. Each change of unit or amount reruns KalemHesapla, which keeps the loaded amount,
 * the remaining amount and the unit multiplier in fields shared by all handlers. Both confirm
 * paths send the item code, id, loaded amount, multiplier and note to the host through
 * DialokAracaYuklemeListener.KalemEkle.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The host activity receives the result, so it must implement DialokAracaYuklemeListener before
 * the dialog is attached.
 */
public class DialogYeniAracaYuklemeKalemi extends AppCompatDialogFragment {

    private EditText editTextYenYuklemeMiktariEkleLayout;
    private EditText editTextYenYuklemeMiktariKalanLayout;
    private EditText editTextYeniSiparisKalemAciklamaEkleLayout;
    /**
     * Set in onAttach from the host context. Both confirm buttons call KalemEkle through it.
     */
    private DialogYeniAracaYuklemeKalemi.DialokAracaYuklemeListener listener;
    private Veritabani satisotomasyondb;
    private TextView tvTitleYuklemeKalemMalzemeAdiYeniEkleLayout, tvTitleYuklemeKalemMalzemeKoduYeniEkleLayout;
    private TextView tvTitleSiparisKalemStokYeniEkleLayout, tvTitleSiparisKalemBarkoduYeniEkleLayout;
    private TextView tvTitleSiparisKalemBirimBilgileriYeniEkleLayout;
    private ImageView ivImageYuklemeYeniEkleLayout;
    private Spinner spinnerbirimler;

    private Bundle gelenveriler;

    int seciliId;
    String seciliurun, seciliurunkodu;
    String GelenBarkod;
    String AktifBirim;
    String StokBilgi;
    /**
     * Multiplier of the selected unit. It is 1.0 for the first unit and is never left at 0,
     * because BirimSiraSec replaces a zero read with 1.0.
     */
    Double AktifCarpan;
    String AktifAciklama;
    /**
     * Unit order counted from 1, while spinner positions count from 0, so positions are shifted by
     * one in both directions.
     */
    int AktifBirimSira;
    /**
     * AktifMiktar is the full amount from the arguments. The other two are recomputed by
     * KalemHesapla on each edit.
     */
    Double AktifMiktar, AktifYuklenenMiktar, AktifKalanMiktar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement the interface, the cast fails and the exception is
            // caught, so listener stays null.
            listener = (DialogYeniAracaYuklemeKalemi.DialokAracaYuklemeListener) context;
        } catch (ClassCastException e) {

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_yeni_yuklemeekle, null);

        Button btnyeniYuklemeTamam = (Button) view.findViewById(R.id.buttonyeniYuklemeTamam);
        Button btnyeniYuklemeIptal = (Button) view.findViewById(R.id.buttonyeniYuklemeIptal);

        builder.setView(view).setTitle("Yeni Kalem Yükleme").setNegativeButton("İptal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The note is read at click time, so any later edits to the note field are
                // included.
                AktifAciklama = editTextYeniSiparisKalemAciklamaEkleLayout.getText().toString();

                // Sends the typed amount, as the layout button at the bottom does.
                listener.KalemEkle(seciliurunkodu,seciliId,AktifYuklenenMiktar,AktifCarpan,AktifAciklama);
            }
        });

        editTextYenYuklemeMiktariKalanLayout = (EditText) view.findViewById(R.id.editTextYenYuklemeMiktariKalanLayout);
        editTextYenYuklemeMiktariEkleLayout = (EditText) view.findViewById(R.id.editTextYenYuklemeMiktariEkleLayout);

        editTextYeniSiparisKalemAciklamaEkleLayout = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemAciklamaEkleLayout);

        spinnerbirimler = (Spinner) view.findViewById(R.id.spinnerYuklemebirimiEkleLayout);
        // Changing the unit reruns BirimSiraSec, which reloads the multiplier and recalculates the
        // amounts.
        spinnerbirimler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                BirimDegistir();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                BirimDegistir();
            }
        });

        satisotomasyondb = new Veritabani(getActivity());
        // BURADAN VERİLERİ AL
        seciliId = getArguments().getInt("Id");
        seciliurun = getArguments().getString("MalzemeAdi");
        seciliurunkodu = getArguments().getString("MalzemeKodu");
        GelenBarkod = getArguments().getString("GelenBarkod");
        AktifBirim = getArguments().getString("Birim");
        try {
        StokBilgi = getArguments().getString("StokBilgi");
        }catch (Exception ex){}
        AktifCarpan = getArguments().getDouble("Carpan");
        AktifBirimSira = getArguments().getInt("BirimSira");
        AktifMiktar = getArguments().getDouble("Miktar");
        ivImageYuklemeYeniEkleLayout = (ImageView) view.findViewById(R.id.ivImageYuklemeYeniEkleLayout);

        tvTitleYuklemeKalemMalzemeKoduYeniEkleLayout = (TextView) view.findViewById(R.id.tvTitleYuklemeKalemMalzemeKoduYeniEkleLayout);
        tvTitleYuklemeKalemMalzemeKoduYeniEkleLayout.setText(seciliurunkodu);
        tvTitleYuklemeKalemMalzemeAdiYeniEkleLayout = (TextView) view.findViewById(R.id.tvTitleYuklemeKalemMalzemeAdiYeniEkleLayout);
        tvTitleYuklemeKalemMalzemeAdiYeniEkleLayout.setText(seciliurun);

        tvTitleSiparisKalemStokYeniEkleLayout = (TextView) view.findViewById(R.id.tvTitleSiparisKalemStokYeniEkleLayout);
        tvTitleSiparisKalemBarkoduYeniEkleLayout = (TextView) view.findViewById(R.id.tvTitleSiparisKalemBarkoduYeniEkleLayout);

        // Currency instance with a plain grouping pattern, using the default locale's separators.
        // For example, 1234.567 shows as 1,234.57 in an English locale.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        df.applyPattern("#,###,###,###.##");
        tvTitleSiparisKalemStokYeniEkleLayout.setText(StokBilgi);
        tvTitleSiparisKalemBarkoduYeniEkleLayout.setText(GelenBarkod);

        editTextYenYuklemeMiktariEkleLayout.setFocusable(true);
        editTextYenYuklemeMiktariEkleLayout.requestFocus();
        String Birim1 = "";
        String Birim2 = "";
        String Birim3 = "";
        try {
            // Each unit name is read with its own guarded query. A failing read leaves that unit
            // as an empty string.
            Birim1 = satisotomasyondb.SqlOkuStr("SELECT BRM1 FROM URUNLER WHERE  KODU ='" + sqlMetin(seciliurunkodu) + "'");
        } catch (Exception e) {
        }
        try {
            Birim2 = satisotomasyondb.SqlOkuStr("SELECT BRM2 FROM URUNLER WHERE  KODU ='" + sqlMetin(seciliurunkodu) + "'");
        } catch (Exception e) {
        }
        try {
            Birim3 = satisotomasyondb.SqlOkuStr("SELECT BRM3 FROM URUNLER WHERE  KODU ='" + sqlMetin(seciliurunkodu) + "'");
        } catch (Exception e) {

        }
        // The adapter must be set before setSelection below, or there would be no positions to
        // select.
        BirimleriGetir(Birim1, Birim2, Birim3);

        // The selection listener runs later, during layout, so BirimSiraSec is also called
        // directly to have the multiplier ready at once.
        spinnerbirimler.setSelection(AktifBirimSira - 1);
        BirimSiraSec(AktifBirimSira);

        try {
            // A null barcode throws here and is caught, so the dialog simply shows no image.
            if (GelenBarkod.length() > 0) {
                // The image file name is the barcode with a .djpg suffix under
                // MainActivity.PathResimYolu. The image is shown only if that file exists.
                String path = MainActivity.PathResimYolu + GelenBarkod + ".djpg";
                File imgFile = new File(path);
                if (imgFile.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    ivImageYuklemeYeniEkleLayout.setImageBitmap(bmp);
                    ivImageYuklemeYeniEkleLayout.postInvalidate();
                    ivImageYuklemeYeniEkleLayout.invalidate();
                }
            }
        } catch (Exception ex) {

        }

        // Recalculates after every edit, including the programmatic setText further down.
        editTextYenYuklemeMiktariEkleLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                KalemHesapla();
            }
        });

        editTextYenYuklemeMiktariEkleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();

                // Returning false passes the touch on to the EditText's own handling.
                return false;
            }
        });

        editTextYenYuklemeMiktariEkleLayout.setFocusable(true);
        editTextYenYuklemeMiktariEkleLayout.requestFocus();

        // Disabled and unclickable, so the remaining field is display only.
        editTextYenYuklemeMiktariKalanLayout.setEnabled(false);
        editTextYenYuklemeMiktariKalanLayout.setClickable(false);

        editTextYenYuklemeMiktariKalanLayout.setText(df.format(AktifMiktar));

        // The full amount is prefilled as plain text without trailing zeros, so 12.0 becomes "12"
        // and 12.50 becomes "12.5". Loading everything is the default, which gives a remainder of
        // 0.
        editTextYenYuklemeMiktariEkleLayout.setText(java.math.BigDecimal.valueOf(AktifMiktar).stripTrailingZeros().toPlainString());

        // Run once more so the amounts are current even if the text watcher did not fire.
        KalemHesapla();

        final AlertDialog dialog = builder.create();

        btnyeniYuklemeTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AktifAciklama = editTextYeniSiparisKalemAciklamaEkleLayout.getText().toString();

                // The loaded amount is in the selected unit and is sent as is, with the multiplier
                // passed next to it.
                listener.KalemEkle(seciliurunkodu,seciliId,AktifYuklenenMiktar,AktifCarpan,AktifAciklama);

                dialog.dismiss();
            }
        });

        btnyeniYuklemeIptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without calling the listener, so nothing is sent.
                dialog.dismiss();
            }
        });

        return dialog;
    }

    // SQL metin sabiti içindeki tek tırnakları kaçırır
    private static String sqlMetin(String deger) {
        // Doubles each single quote so the code stays inside its SQL literal. For example, A'B
        // becomes A''B, and null stays null.
        return deger == null ? null : deger.replace("'", "''");
    }

    private void BirimleriGetir(String birim1, String birim2, String birim3) {
        // The first two units are always added, even if empty, so the spinner holds two or three
        // entries. Position plus one matches BRM1 to BRM3.
        List<String> birimler = new ArrayList<String>();
        birimler.add(birim1);
        birimler.add(birim2);
        if (birim3 != null && !birim3.isEmpty()) {
            birimler.add(birim3);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, birimler);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerbirimler.setAdapter(dataAdapter);
    }

    private void BirimDegistir() {
        String secilidegeri = spinnerbirimler.getSelectedItem().toString();

        // Turns the 0-based position into the 1-based unit order. For example, position 1 becomes
        // unit 2, which selects CARPAN2.
        int seciliBirimSira = spinnerbirimler.getSelectedItemPosition() + 1;

        BirimSiraSec(seciliBirimSira);
    }

    /**
     * Order 2 reads CARPAN2 and order 3 reads CARPAN3. Any other order, including 1, uses 1.0. For
     * example, CARPAN2 = 12 gives a multiplier of 12 for the second unit.
     */
    private void BirimSiraSec(int birimsirasec) {
        AktifCarpan = 1.0;
        if (birimsirasec == 2) {
            String sql = "SELECT CARPAN2 FROM URUNLER WHERE KODU='" + sqlMetin(seciliurunkodu) + "'";
            AktifCarpan = satisotomasyondb.SqlOkuDouble(sql);
        } else if (birimsirasec == 3) {
            String sql = "SELECT CARPAN3 FROM URUNLER WHERE KODU='" + sqlMetin(seciliurunkodu) + "'";
            AktifCarpan = satisotomasyondb.SqlOkuDouble(sql);
        } else {
            AktifCarpan = 1.0;
        }
        // A zero multiplier read back from the table is replaced by 1.0 so the amounts are never
        // zeroed out.
        if (AktifCarpan == 0.0) {
            AktifCarpan = 1.0;
        }
        KalemHesapla();
    }

    /**
     * Reads the loaded amount from the text field and derives the remainder from it. Any failure
     * leaves the values computed so far.
     */
    private void KalemHesapla() {

        try {
            // Reset first so that empty or non-numeric text counts as 0. For example, "abc" gives
            // a loaded amount of 0 and a remainder equal to the full amount.
            AktifYuklenenMiktar = 0.0;
            try {
                // YUKLENEN MIKTAR
                AktifYuklenenMiktar = Double.parseDouble(editTextYenYuklemeMiktariEkleLayout.getText().toString());
            } catch (Exception ex) {

            }

            // There is no upper bound, so loading more than the full amount gives a negative
            // remainder, for example 10 - 12 = -2.
            AktifKalanMiktar = AktifMiktar - AktifYuklenenMiktar;

            DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.##");
            df.format(AktifKalanMiktar);

            // The loaded amount scaled to base units is amount times multiplier, for example 3
            // boxes × 12 = 36.
            df.format(AktifYuklenenMiktar * AktifCarpan);

        } catch (Exception e) {

        }

    }

    /**
     * Callback contract between the dialog and its host activity. The amount is passed unscaled
     * together with the multiplier.
     */
    public interface DialokAracaYuklemeListener {
        void KalemEkle(String aktifurunkodu, Integer aktifUrunId, Double AktifMiktar,Double AktifCarpan, String aktifAciklama);
    }



}
