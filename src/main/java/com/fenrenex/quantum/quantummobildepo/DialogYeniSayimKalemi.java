/*
 * Shows a dialog for entering the counted quantity of one product in up to three units, and hands
 * the entered values to the host activity. The caller's arguments give the product id, name, code,
 * barcode and an optional unit order, and the local database supplies the unit names and the
 * multipliers for units 2 and 3. An image is loaded when a file exists for the barcode. The field
 * for the chosen unit gets focus and the keyboard appears shortly after. On confirm, the three
 * fields are parsed, with 0.0 for blank or invalid text, and passed with the multipliers and
 * barcode to KalemEkle on the host, which onAttach caches as the listener.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DialogYeniSayimKalemi extends AppCompatDialogFragment {

    private EditText editTextYeniSayimMiktari1EkleLayout;
    private EditText editTextYeniSayimMiktari2EkleLayout;
    private EditText editTextYeniSayimMiktari3EkleLayout;
    private ImageView ivImageSayimYeniEkleLayout;
    private TextView tvTitleSayimKalemMalzemeKoduYeniEkleLayout;
    private TextView tvTitleSayimKalemMalzemeAdiYeniEkleLayout;
    private TextView tvTitleSayimKalemBarkoduYeniEkleLayout;
    private TextView tvTitleSayimKalemBirimBilgileriYeniEkleLayout;
    private TextView tvTitleSayimKalemBrm1YeniEkleLayout;
    private TextView tvTitleSayimKalemBrm2YeniEkleLayout;
    private TextView tvTitleSayimKalemBrm3YeniEkleLayout;
    /**
     * Fields from here down are filled in onCreateDialog and read later by the click handlers, so
     * they carry state from dialog creation to confirmation.
     */
    int seciliId;
    String seciliurun;
    String seciliurunkodu;
    String GelenBarkod;
    /**
     * Overwritten on every confirm; each stays 0.0 when its field is blank or not a number.
     */
    Double AktifMiktar1,AktifMiktar2,AktifMiktar3;
    /**
     * Set by BirimSiraSec, where a stored 0 becomes 1.0.
     */
    Double AktifCarpan2,AktifCarpan3;
    String AktifBirim1,AktifBirim2,AktifBirim3;
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;

    private DialokSayimListener listener;

    public interface DialokSayimListener{
        /**
         * Called once for each confirm, with the raw quantities of all three units; any conversion
         * by the multipliers is left to the receiver.
         */
        void KalemEkle(String secsininmalzemekodu, Integer malzemeid, Double miktar1, Double miktar2,Double miktar3,Double carpan2,Double carpan3,String barkod);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity has to implement DialokSayimListener. If it does not, the cast
            // exception is swallowed and listener stays null.
            listener = (DialokSayimListener) context;
        } catch (ClassCastException e) {
        }
    }
    /**
     * Chooses which quantity field gets focus: 2 picks the second, 3 the third, and any other
     * value the first. It defaults to 1 when the argument is absent.
     */
    int BirimSira=1 ;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.layout_yeni_sayimekle, null);

        final Button buttonYeniSayimTamam=view.findViewById(R.id.buttonyeniSayimTamam);
        Button buttonYeniSayimIptal=view.findViewById(R.id.buttonyeniSayimIptal);



        // The builder's negative button does nothing extra; AlertDialog dismisses itself on it.
        builder.setView(view).setTitle("Yeni Sayım").setNegativeButton("İptal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Each quantity is reset before parsing, so an empty field or text like "abc"
                // yields 0.0 instead of the value from an earlier confirm.
                AktifMiktar1 = 0.0;
                try {
                    AktifMiktar1 = Double.parseDouble(editTextYeniSayimMiktari1EkleLayout.getText().toString());
                }catch (Exception E){}
                AktifMiktar2 = 0.0;
                try {
                    AktifMiktar2 = Double.parseDouble(editTextYeniSayimMiktari2EkleLayout.getText().toString());
                }catch (Exception E){}
                AktifMiktar3 = 0.0;
                try {
                    AktifMiktar3 = Double.parseDouble(editTextYeniSayimMiktari3EkleLayout.getText().toString());
                }catch (Exception E){}
                listener.KalemEkle(seciliurunkodu,seciliId,AktifMiktar1,AktifMiktar2,AktifMiktar3,AktifCarpan2,AktifCarpan3,GelenBarkod);
            }
        });

        // The quantity fields are looked up here, and the click handlers above read them only when
        // clicked, so the order is safe.
        editTextYeniSayimMiktari1EkleLayout=view.findViewById(R.id.editTextYeniSayimMiktari1EkleLayout);
        editTextYeniSayimMiktari2EkleLayout=view.findViewById(R.id.editTextYeniSayimMiktari2EkleLayout);
        editTextYeniSayimMiktari3EkleLayout=view.findViewById(R.id.editTextYeniSayimMiktari3EkleLayout);

        satisotomasyondb = new Veritabani(getActivity());
        // The arguments bundle is required. It must hold Id, MalzemeAdi, MalzemeKodu and
        // GelenBarkod; BirimSira is optional.
        gelenveriler=getArguments();

        seciliId =gelenveriler.getInt("Id");
        seciliurun =gelenveriler.getString("MalzemeAdi");
        seciliurunkodu=gelenveriler.getString("MalzemeKodu");
        GelenBarkod=gelenveriler.getString("GelenBarkod");
        BirimSira =gelenveriler.getInt("BirimSira",1);

        // Runs after satisotomasyondb and seciliurunkodu are set, because both are used in its
        // queries.
        BirimSiraSec();

        ivImageSayimYeniEkleLayout=view.findViewById(R.id.ivImageSayimYeniEkleLayout);

        tvTitleSayimKalemMalzemeKoduYeniEkleLayout=view.findViewById(R.id.tvTitleSayimKalemMalzemeKoduYeniEkleLayout);
        tvTitleSayimKalemMalzemeKoduYeniEkleLayout.setText(seciliurunkodu);
        tvTitleSayimKalemMalzemeAdiYeniEkleLayout=view.findViewById(R.id.tvTitleSayimKalemMalzemeAdiYeniEkleLayout);
        tvTitleSayimKalemMalzemeAdiYeniEkleLayout.setText(seciliurun);
        tvTitleSayimKalemBarkoduYeniEkleLayout=view.findViewById(R.id.tvTitleSayimKalemBarkoduYeniEkleLayout);
        tvTitleSayimKalemBarkoduYeniEkleLayout.setText(GelenBarkod);

            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter.applyPattern("#,###,###,###.##");

            try {

                // Each unit name is read with its own query. sqlMetni doubles single quotes, so a
                // code like A'B is queried as A''B.
                AktifBirim1 = satisotomasyondb.SqlOkuStr("SELECT BRM1 FROM URUNLER WHERE  KODU ='" + sqlMetni(seciliurunkodu) + "'");
            } catch (Exception E) {
            }
            try {

                AktifBirim2 = satisotomasyondb.SqlOkuStr("SELECT BRM2 FROM URUNLER WHERE  KODU ='" + sqlMetni(seciliurunkodu) + "'");
            } catch (Exception E) {
            }
            try {

                AktifBirim3 = satisotomasyondb.SqlOkuStr("SELECT BRM3 FROM URUNLER WHERE  KODU ='" + sqlMetni(seciliurunkodu) + "'");
            } catch (Exception E) {
            }
            // Removes the literal text anyType{} from the values read, so that marker is never
            // shown as a unit name.
            AktifBirim1 = AktifBirim1.replace("anyType{}", "");
            AktifBirim2 = AktifBirim2.replace("anyType{}", "");
            AktifBirim3 = AktifBirim3.replace("anyType{}", "");
            tvTitleSayimKalemBrm1YeniEkleLayout = view.findViewById(R.id.tvTitleSayimKalemBrm1YeniEkleLayout);
            tvTitleSayimKalemBrm1YeniEkleLayout.setText(AktifBirim1);
            tvTitleSayimKalemBrm2YeniEkleLayout = view.findViewById(R.id.tvTitleSayimKalemBrm2YeniEkleLayout);
            tvTitleSayimKalemBrm2YeniEkleLayout.setText(AktifBirim2);
            tvTitleSayimKalemBrm3YeniEkleLayout = view.findViewById(R.id.tvTitleSayimKalemBrm3YeniEkleLayout);
            tvTitleSayimKalemBrm3YeniEkleLayout.setText(AktifBirim3);

        try{
            // The image path is PathResimYolu + barcode + ".djpg"; barcode 123 gives PathResimYolu
            // followed by 123.djpg. Any exception leaves the image view unchanged.
            if (GelenBarkod.length()>0) {
                String ResimYolu = MainActivity.PathResimYolu + GelenBarkod + ".djpg";
                File file = new File(ResimYolu);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(ResimYolu);
                    ivImageSayimYeniEkleLayout.setImageBitmap(bitmap);
                    ivImageSayimYeniEkleLayout.postInvalidate();
                    ivImageSayimYeniEkleLayout.invalidate();
                }
            }
        }catch(Exception E){

        }

        editTextYeniSayimMiktari1EkleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false lets the normal touch handling, such as focus and cursor
                // placement, go ahead.
                return false;
            }
        });
        EditText targetEditText;
        // Example: BirimSira 3 focuses the third field, while 0 or 5 fall back to the first.
        if (BirimSira==2){
            targetEditText=editTextYeniSayimMiktari2EkleLayout;
        }else if (BirimSira==3){
            targetEditText=editTextYeniSayimMiktari3EkleLayout;
        }else{
            targetEditText=editTextYeniSayimMiktari1EkleLayout;
        }
        targetEditText.setFocusable(true);
        targetEditText.requestFocus();
        final EditText finalTargetEditText = targetEditText;
        // The keyboard request is delayed 200 ms so it runs after the dialog window is on screen,
        // not while it is still being built.
        targetEditText.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.showSoftInput(finalTargetEditText,InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);

        // Created before the layout buttons get their listeners, because those handlers dismiss
        // this exact instance.
        final AlertDialog dialog= builder.create();

        // Does the same as the builder's positive button, but must call dismiss itself, because
        // buttons inside the custom layout do not close the dialog.
        buttonYeniSayimTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AktifMiktar1 = 0.0;
                try {
                    AktifMiktar1 = Double.parseDouble(editTextYeniSayimMiktari1EkleLayout.getText().toString());
                }catch (Exception E){}
                AktifMiktar2 = 0.0;
                try {
                    AktifMiktar2 = Double.parseDouble(editTextYeniSayimMiktari2EkleLayout.getText().toString());
                }catch (Exception E){}
                AktifMiktar3 = 0.0;
                try {
                    AktifMiktar3 = Double.parseDouble(editTextYeniSayimMiktari3EkleLayout.getText().toString());
                }catch (Exception E){}
                listener.KalemEkle(seciliurunkodu,seciliId,AktifMiktar1,AktifMiktar2,AktifMiktar3,AktifCarpan2,AktifCarpan3,GelenBarkod);
                dialog.dismiss();
            }
        });

        buttonYeniSayimIptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without calling the listener, so nothing is recorded.
                dialog.dismiss();
            }
        });

        return dialog;
    }
    /**
     * Loads the multipliers for units 2 and 3 of the selected product. A value of 0 is turned into
     * 1.0, so CARPAN2 = 0 gives 1.0 and 12 stays 12.
     */
    private void BirimSiraSec(){

        AktifCarpan2=1.0;
        AktifCarpan3=1.0;
        AktifCarpan2 = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
        AktifCarpan3 = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
        if (AktifCarpan2==0){
            AktifCarpan2=1.0;
        }
        if (AktifCarpan3==0){
            AktifCarpan3=1.0;
        }
    }

    // Tek tırnakları SQL metin sabiti içinde kaçışlar
    private static String sqlMetni(String metin){
        // A null input gives null; O'K becomes O''K.
        return metin == null ? null : metin.replace("'", "''");
    }
}
