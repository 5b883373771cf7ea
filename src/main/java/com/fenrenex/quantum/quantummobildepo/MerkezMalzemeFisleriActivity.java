/*
 * Lists material slips from OnlineBaglantiService.MalzemeFisleriGetir, selects the first one after
 * loading and keeps the chosen slip in AktifId, AktifNo and AktifTur, which the print and Incele
 * buttons read. Row taps only change that selection and show or hide the Incele button, which
 * appears only for slips whose type text contains "transfer". Incele fetches the slip's lines and
 * hands them to MalzemeFisiInceleKalemlerActivity through its static Kalemler field, and the print
 * button passes PDF bytes through the static MainActivity.PdfVeri. The list is loaded only in
 * onCreate, and the two new-slip buttons close this screen after starting the next one.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MerkezMalzemeFisleriActivity extends AppCompatActivity {

    int AktifId;
    private Button  buttonYeniAmbarTransfer;
    private Button buttonYeniFireFisi;
    private Button buttonYeniMalzemeFisiIptali;
    private Button buttonYeniMalzemeFisYaz;
    private Button buttonMalzemeFisiIncele;
    private ListView listViewMalzemeFisleri;
    private MyListAdapter malzemeFisAdapter;
    private List<MalzemeFisiOzet> irsaliyeler=new ArrayList<>();
    /**
     * -1 until the first load; the adapter compares each row position with this value to choose
     * the selection background.
     */
    private int selectedPosition = -1;
    String AktifNo = "";
    String AktifTur = "";
    /**
     * Shortens a slip number for display: null or blank text gives "-", then the first standalone
     * run of eight or more digits wins, then the text after the last dash, then the trimmed text
     * itself. "MF-12345678" gives "12345678" and "MF-0042" gives "0042"; "MF12345678" has no word
     * boundary before its digits and no dash, so it comes back whole.
     */
    private String getBelgeNo(String no) {
        if (no == null) return "-";
        String t = no.trim();
        if (t.length() == 0) return "-";

        Matcher m = Pattern
                .compile("\\b[0-9]{8,}\\b")
                .matcher(t);
        if (m.find()) return m.group();

        if (t.contains("-")) {
            String[] parts = t.split("-");
            String last = parts[parts.length - 1].trim();
            if (last.length() > 0) return last;
        }

        return t;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_malzeme_fisleri);

        buttonYeniAmbarTransfer = (Button)findViewById(R.id.buttonYeniAmbarTransfer) ;
        buttonYeniFireFisi = (Button)findViewById(R.id.buttonYeniFireFisi) ;
        buttonYeniMalzemeFisiIptali = (Button)findViewById(R.id.buttonYeniMalzemeFisiIptali) ;
        buttonYeniMalzemeFisYaz = (Button)findViewById(R.id.buttonYeniMalzemeFisYaz) ;
        buttonMalzemeFisiIncele = (Button)findViewById(R.id.buttonMalzemeFisiIncele);
        buttonYeniAmbarTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(MerkezMalzemeFisleriActivity.this, AmbarTrasferActivity.class);

                Bundle bundle = new Bundle();
                // AmbarTrasferActivity receives its kind under the key Turu, unlike
                // YeniIrsaliyeActivity, which reads IrsaliyeTuru.
                bundle.putInt("Turu", 20);
                myIntent.putExtras(bundle);

                MerkezMalzemeFisleriActivity.this.startActivity(myIntent);
                // Finishing removes this list from the back stack, so leaving the next screen does
                // not come back here.
                MerkezMalzemeFisleriActivity.this.finish();
            }
        });
        buttonYeniFireFisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(MerkezMalzemeFisleriActivity.this, YeniIrsaliyeActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt("IrsaliyeTuru",27);
                myIntent.putExtras(bundle);

                MerkezMalzemeFisleriActivity.this.startActivity(myIntent);
                MerkezMalzemeFisleriActivity.this.finish();

            }
        });

        buttonYeniMalzemeFisiIptali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Fiş İptali İçin Yetkiniz Yetersiz!.", Toast.LENGTH_SHORT).show();
            }
        });

        buttonYeniMalzemeFisYaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(MerkezMalzemeFisleriActivity.this, PdfViewerActivity.class);
                Bundle bundle = new Bundle();
                OnlineBaglantiService ser=new OnlineBaglantiService();
                // The PDF is requested for AktifId, which holds the tapped slip or, before any
                // tap, the first slip of the load.
                byte[] pdf= ser.EMalzemeFisiGetirGosterMobil(MainActivity.Webserviceusername,MainActivity.Webservicepass, MainActivity.PlasiyerKodu,AktifId);
                if(pdf!=null){
                    // The bytes go through a static field instead of the intent; only the display
                    // name, built as type_number, travels in the extras.
                    MainActivity.PdfVeri=pdf;
                    bundle.putString("GelenVeriAdi", AktifTur+"_" + AktifNo);
                    myIntent.putExtras(bundle);
                    MerkezMalzemeFisleriActivity.this.startActivity(myIntent);
                }else{
                    Toast.makeText(getApplicationContext(), " Dikkat İnternet Bağlantınız Yok yada Hata Var! ", Toast.LENGTH_SHORT).show();
                }



            }
        });

        if (buttonMalzemeFisiIncele != null) {
            buttonMalzemeFisiIncele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is already hidden for non-transfer slips; this check also stops
                    // the call when no positive slip id is set.
                    if (AktifId <= 0) {
                        Toast.makeText(getApplicationContext(), "Lütfen fiş seçiniz!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        OnlineBaglantiService ser = new OnlineBaglantiService();
                        List<FaturaKalemiBasit> kalemler =
                                ser.MalzemeFisiKalemleriGetir(
                                        MainActivity.Webserviceusername,
                                        MainActivity.Webservicepass,
                                        AktifId
                                );
                        if (kalemler == null || kalemler.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Kalem bulunamadı!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Set before startActivity, because the target screen takes its lines from
                        // this static field and not from the intent.
                        MalzemeFisiInceleKalemlerActivity.Kalemler = kalemler;
                        Intent myIntent = new Intent(MerkezMalzemeFisleriActivity.this, MalzemeFisiInceleKalemlerActivity.class);
                        String turu = AktifTur == null ? "Fiş" : AktifTur;
                        String anaNo = AktifNo == null ? "" : AktifNo;
                        // For AktifTur "Ambar Transfer" and AktifNo "AT-12345678" the title
                        // becomes "Ambar Transfer - 12345678".
                        myIntent.putExtra("Baslik", turu + " - " + getBelgeNo(anaNo));
                        MerkezMalzemeFisleriActivity.this.startActivity(myIntent);
                    } catch (Exception ex) {
                        // Any failure in the fetch or the launch is shown as a toast with the
                        // exception message.
                        Toast.makeText(getApplicationContext(), "İncele hatası: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        Listele();
    }
    private void Listele(){

        OnlineBaglantiService ser = new OnlineBaglantiService();

        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        Date date1=null;
        try {
            date1 = new Date();
        }catch (Exception ex){

        }
        irsaliyeler= ser.MalzemeFisleriGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass);
        // Stops before building the adapter when the service returns null.
        if(irsaliyeler==null) return;
        // A new adapter is made on every load and wraps the list just assigned to the field, which
        // getView also reads.
        malzemeFisAdapter=new MyListAdapter();
        listViewMalzemeFisleri=(ListView)findViewById(R.id.ListViewMalzemeFisleri);
        listViewMalzemeFisleri.setAdapter(malzemeFisAdapter);
        listViewMalzemeFisleri.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (!irsaliyeler.isEmpty()) {
            selectedPosition = 0;
            listViewMalzemeFisleri.setItemChecked(0, true);
            try {
                // Copies the first slip into the Aktif fields, so print and Incele work before any
                // tap.
                MalzemeFisiOzet first = irsaliyeler.get(0);
                AktifId = first.Id;
                AktifNo = first.No;
                AktifTur = first.Turu;
            } catch (Exception ex) {
            }
            // The Incele state is set here only for a non-empty list; with an empty list the
            // button keeps its layout state.
            updateInceleButtonState();
        }
        registerClickCallback();
    }

    /**
     * Case-insensitive substring test: any type text containing "transfer" in any letter case
     * counts, and null counts as false.
     */
    private boolean isTransferFis(String tur) {
        if (tur == null) return false;
        return tur.toLowerCase().contains("transfer");
    }

    /**
     * Hides and disables Incele together unless the selected slip has a positive id and a transfer
     * type; called after the first load and after each row tap.
     */
    private void updateInceleButtonState() {
        if (buttonMalzemeFisiIncele == null) return;
        boolean showInceleForTransfer = AktifId > 0 && isTransferFis(AktifTur);
        buttonMalzemeFisiIncele.setVisibility(showInceleForTransfer ? View.VISIBLE : View.GONE);
        buttonMalzemeFisiIncele.setEnabled(showInceleForTransfer);
    }

    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListViewMalzemeFisleri);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                if (position < 0) return;
                try {
                    MalzemeFisiOzet seciliIrsaliye = irsaliyeler.get(position);
                    // Shows the tapped slip's number, then copies the slip into the Aktif fields
                    // that the buttons read.
                    Toast.makeText(getApplicationContext(), seciliIrsaliye.No, Toast.LENGTH_SHORT).show();
                    AktifId = seciliIrsaliye.Id;
                    AktifNo = seciliIrsaliye.No;
                    AktifTur = seciliIrsaliye.Turu;
                    selectedPosition = position;
                    list.setItemChecked(position, true);
                    if (malzemeFisAdapter != null) {
                        // Redrawing moves the selection background to the new row.
                        malzemeFisAdapter.notifyDataSetChanged();
                    }
                    updateInceleButtonState();

                } catch (Exception ex) {}
            }
        });
    }
    /**
     * Draws each slip on the shared viewitemuretimkalemi row layout, reusing convertView when
     * Android passes one in.
     */
    private class MyListAdapter extends ArrayAdapter<MalzemeFisiOzet> {
        public MyListAdapter() {
            super(MerkezMalzemeFisleriActivity.this, R.layout.viewitemuretimkalemi, irsaliyeler);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemi, parent, false);
            }
            DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.##");
            MalzemeFisiOzet aktifirsaliye = irsaliyeler.get(position);
            String tutar = df.format(aktifirsaliye.Tutar);
            String cari="";
            try {
                // In this adapter cari holds the slip type, which is shown after "Tür:" on the
                // date line.
                cari=aktifirsaliye.Turu;
            }catch (Exception ex){cari="";}
            String no="";
            try {
                no=aktifirsaliye.No;
            }catch (Exception ex){no="";}
            String cikisAmbar = "-";
            String girisAmbar = "-";
            try {
                // A missing or blank warehouse name shows as "-", so the line can read "Ç: -   G:
                // Depo 2".
                cikisAmbar = (aktifirsaliye.CikisAmbar != null && aktifirsaliye.CikisAmbar.trim().length() > 0)
                        ? aktifirsaliye.CikisAmbar.trim() : "-";
                girisAmbar = (aktifirsaliye.GirisAmbar != null && aktifirsaliye.GirisAmbar.trim().length() > 0)
                        ? aktifirsaliye.GirisAmbar.trim() : "-";
            } catch (Exception ex) { }
            TextView makeText = (TextView) itemView.findViewById(R.id.listitemtxtUretimKalemi);
            // Only the number shortened by getBelgeNo is shown, not the full No.
            makeText.setText("No: " + getBelgeNo(no));
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            makeText.setText("Ç: " + cikisAmbar + "   G: " + girisAmbar);
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            makeText.setText("Tarih: " + aktifirsaliye.TarihStr + "   Tür: " + cari);
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            makeText.setText("Açk: " + (aktifirsaliye.Aciklama != null ? aktifirsaliye.Aciklama : ""));
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            // The fourth line is hidden on every row, so recycled views never show it.
            makeText.setVisibility(View.GONE);
            // Set on each call because recycled rows keep their previous background.
            com.fenrenex.quantum.quantummobildepo.CompactListUiHelper.applySelectionBackground(itemView, position == selectedPosition);
            return itemView;
        }
    }

}
