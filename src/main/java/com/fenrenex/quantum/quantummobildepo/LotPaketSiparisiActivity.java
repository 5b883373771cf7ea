/*
 * Runs a lot-packaging screen: the user looks up order lines by order number, picks a line, types
 * a piece count and a source lot, and adds that lot to a package through OnlineBaglantiService.
 * Each network call runs in an AsyncTask whose doInBackground calls the service and whose
 * onPostExecute updates the views on the main thread. The package a lot goes into is held in two
 * shared strings, selectedHistoryPaketIdKey and selectedPaketKoduDisplay. The active-package and
 * history popups set them, PaketeEkleTask fills them when empty (from the first active package, or
 * from a generated code), and a successful PaketTamamlaTask clears them. The ⋮ menu built in
 * onCreate opens the content, active-package and history popups, and the content popup queries by
 * the current key.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * All screen state lives in the instance fields below, which the listeners, dialog callbacks and
 * inner AsyncTask classes read and write directly.
 */
public class LotPaketSiparisiActivity extends AppCompatActivity {

    private EditText etSiparisNo, etParcaAdeti, etKaynakLot;
    private Button btnAra, btnPaketeEkle, btnPaketTamamla;
    private ListView lvSiparisler;
    /**
     * This same list instance is handed to SiparisAdapter, so tasks change it in place with
     * clear/addAll and then call notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<UretimPaketlemeIsEmriModel> siparisListesi;
    private SiparisAdapter adapter;
    private OnlineBaglantiService online;
    /**
     * Order line chosen from the list. It is null until an item is tapped, and it is reset to null
     * by every search and by every successful add; the add button refuses to continue while it is
     * null.
     */
    private UretimPaketlemeIsEmriModel seciliSiparis;

    // ✅ avoid null / "" String
    private String selectedHistoryPaketIdKey = ""; // history/active seçiminde paketId stringi (Id veya Kod)
    /**
     * Both package strings start empty. An empty display value makes PaketeEkleTask find or create
     * a package itself. An empty key makes PaketTamamlaTask close by the typed order number, and
     * makes the content menu open with an empty query.
     */
    private String selectedPaketKoduDisplay = ""; // ekranda gösterilen kod (varsa)

    /**
     * These three are copied from MainActivity's static fields once, when this activity object is
     * constructed, so a later change there is not seen here; every service call receives them.
     */
    private String username = MainActivity.Webserviceusername;
    private String password = MainActivity.Webservicepass;
    private String plasiyerKodu = MainActivity.PlasiyerKodu;

    // ✅ KODSUZ AKIŞ: aktif paket bulunamazsa lokal otomatik kod üret
    private String generateAutoPaketKodu() {
        // Builds "LPK-" + plasiyer code (or "MOB" when it is blank) + "-" + a twelve-digit
        // timestamp + "-" + a three-digit random number. For example, plasiyer code " P 01 " is
        // trimmed to "P 01" and ends as LPK-P01-yyMMddHHmmss-NNN once the space is removed.
        try {
            // A null code is treated as empty, which selects the "MOB" part below.
            String plsAll = (plasiyerKodu == null) ? "" : plasiyerKodu.trim();

            // plasiyer kodu uzunsa kısalt
            if (plsAll.length() > 12) plsAll = plsAll.substring(0, 12);

            // Numerik zaman etiketi (yyMMddHHmmss)
            String tsShort = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());

            // Çakışmayı azaltmak için rastgele sayı
            Random r = new Random();
            // nextInt(900) gives 0..899, so adding 100 always yields exactly three digits. Two
            // codes made in the same second then collide only if they draw the same number.
            int rnd = 100 + r.nextInt(900); // 100..999

            String kod = "LPK-" + (plsAll.isEmpty() ? "MOB" : plsAll) + "-" + tsShort + "-" + rnd;

            // trim only removed outer spaces; this also removes spaces inside the plasiyer code,
            // so the package code never contains one.
            kod = kod.replace(" ", "");

            return kod;
        } catch (Exception ex) {
            // Reached only if building the code throws; epoch milliseconds then take the place of
            // both the timestamp and the random part.
            return "LPK-MOB-" + System.currentTimeMillis();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_lot_paket_siparisi);

        online = new OnlineBaglantiService();
        siparisListesi = new ArrayList<>();

        etSiparisNo = findViewById(R.id.etLotSiparisNo);
        etParcaAdeti = findViewById(R.id.etLotParcaAdeti);
        etKaynakLot = findViewById(R.id.etLotKaynakLot);
        btnAra = findViewById(R.id.btnLotSiparisAra);
        btnPaketeEkle = findViewById(R.id.btnLotPaketeEkle);
        btnPaketTamamla = findViewById(R.id.btnLotPaketTamamla);
        lvSiparisler = findViewById(R.id.lvLotSiparisler);

        adapter = new SiparisAdapter();
        // The adapter is attached while the list is still empty; later searches fill the shared
        // list and notify it.
        lvSiparisler.setAdapter(adapter);

        // --- ÜST KISIM BUTON DÜZENLEMESİ (⋮) ---
        try {
            // This assumes the order-number field's direct parent is a LinearLayout. Any other
            // parent throws ClassCastException, which the catch below absorbs, and the screen then
            // keeps its inflated layout without the ⋮ button.
            LinearLayout parent = (LinearLayout) etSiparisNo.getParent();

            // Hizalama düzeltmesi (Dikeyde ortala)
            parent.setGravity(Gravity.CENTER_VERTICAL);

            // Tüm butonları temizle (bizimkiler hariç)
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                // The loop walks children from last to first, so removeViewAt never shifts the
                // index of a child still to be visited.
                View child = parent.getChildAt(i);
                // Only extra Button children are removed; the three buttons this screen wires up,
                // and every non-button view, stay.
                if (child instanceof Button && child != btnAra && child != btnPaketeEkle && child != btnPaketTamamla) {
                    parent.removeViewAt(i);
                }
            }

            etSiparisNo.setHint("Sipariş No Girin");
            // Metin kutusunu esnek yap (kalan yeri kaplasın)
            android.widget.LinearLayout.LayoutParams etParams = (android.widget.LinearLayout.LayoutParams) etSiparisNo.getLayoutParams();
            etParams.width = 0; // width 0 olmalı ki weight çalışsın
            // With width 0 and weight 1, the field takes whatever horizontal space the fixed-size
            // buttons leave.
            etParams.weight = 1.0f;
            etSiparisNo.setLayoutParams(etParams);

            // BUTON OLUŞTUR
            final Button btnMore = new Button(this);
            btnMore.setText("⋮");
            btnMore.setTextSize(20);
            btnMore.setPadding(0,0,0,0);
            // Clearing the transformation stops the button's caps transformation from being
            // applied to its text.
            btnMore.setTransformationMethod(null);

            // Buton boyutu
            int height = btnAra.getLayoutParams().height; // Diğer buton ile aynı olsun
            // Converts 40dp to pixels; at density 2.0 this gives 80 px. The height reuses btnAra's
            // layout height, which may be a size constant such as WRAP_CONTENT rather than a pixel
            // count; LinearLayout.LayoutParams accepts either.
            int width = (int) (40 * getResources().getDisplayMetrics().density); // Yaklaşık 40dp
            android.widget.LinearLayout.LayoutParams btnParams = new android.widget.LinearLayout.LayoutParams(width, height);
            btnParams.setMargins(5,0,0,0);
            btnMore.setLayoutParams(btnParams);

            // Buton tıklama (Menü Aç)
            btnMore.setOnClickListener(v -> {
                // The menu is anchored to the ⋮ button that was tapped.
                android.widget.PopupMenu popup = new android.widget.PopupMenu(LotPaketSiparisiActivity.this, v);
                popup.getMenu().add("📦 Paket İçeriği");
                popup.getMenu().add("⏸ Aktif Paketler (Bekleyenler)");
                popup.getMenu().add("📜 Paket Geçmişi");
                popup.setOnMenuItemClickListener(item -> {
                    // Items are told apart by substrings of their titles, so renaming a title must
                    // keep "İçeriği" or "Aktif" in it; any other title falls through to the
                    // history popup.
                    String title = item.getTitle().toString();

                    if (title.contains("İçeriği")) {
                        // Öncelik: seçilen Paket Id/Kod, yoksa gösterilen paket kodu
                        String keyText = (selectedHistoryPaketIdKey == null ? "" : selectedHistoryPaketIdKey.trim());
                        String displayText = (selectedPaketKoduDisplay == null ? "" : selectedPaketKoduDisplay.trim());
                        if (keyText.isEmpty()) keyText = displayText;
                        if (keyText.isEmpty()) {
                            showPackagePopup("", "");
                        } else {
                            showPackagePopup(displayText.isEmpty() ? keyText : displayText, keyText);
                        }
                    }
                    else if (title.contains("Aktif")) {
                        showActivePackagesPopup();
                    }
                    else {
                        showAllPackagesPopup();
                    }
                    // Returning true marks the menu click as handled.
                    return true;
                });
                popup.show();
            });

            // Butonu ekle
            parent.addView(btnMore);

        } catch (Exception e) {
            // The failure is only logged. If it happens before addView, the screen works without
            // the ⋮ menu.
            e.printStackTrace();
        }
        // ----------------------------------------------

        // --- LISTENERS ---

        // 0. KLAVYE ARAMA TETİKLEYİCİSİ
        // Enter tuşuna basıldığında ARA butonunu çalıştırır
        etSiparisNo.setOnKeyListener(new View.OnKeyListener() {
            // Catches hardware Enter on key-down and forwards it to the search button, so the
            // search checks apply in one place.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter tuşuna basıldıysa
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    btnAra.performClick(); // ARA butonuna tıklamış gibi yap
                    return true; // Olayı yuttuk (başka bir aksiyon olmasın)
                }
                // Every other key, and Enter's key-up, are left to normal handling.
                return false;
            }
        });

        // 0b) SİPARİŞ NO: Enter/Done/Search ile ARA (Shift basılıyken değil)
        etSiparisNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft keyboards usually report Done or Search as an action id with a null event.
                // Hardware Enter arrives with an event, so both forms are checked.
                boolean isDone = (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
                        || (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);

                boolean isEnterKeyDown = (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);

                // A null event cannot carry Shift, so the Shift check applies only when an event
                // exists. Shift+Enter returns false and keeps its default behaviour.
                if ((isDone || isEnterKeyDown) && (event == null || !event.isShiftPressed())) {
                    btnAra.performClick();
                    return true;
                }

                return false;
            }
        });

        // 1. ARA BUTONU
        btnAra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed order number must be at least 2 characters long; a one-character
                // entry only shows a toast.
                String sipNo = etSiparisNo.getText().toString().trim();
                if (!sipNo.isEmpty() && sipNo.length() >= 2) {
                    // ✅ KLAVYEYI KAPAT
                    hideKeyboard();
                    // The keyboard is hidden before the task starts, so the progress dialog and
                    // the results are not covered by it.
                    new SiparisGetirTask().execute(sipNo);
                } else {
                    Toast.makeText(LotPaketSiparisiActivity.this, "Lütfen en az 2 karakter giriniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 2. LİSTEDEN SEÇİM YAPILINCA alanları otomatik doldur
        lvSiparisler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes siparisListesi directly, which is valid because the adapter
                // shows that same list. The line's remaining count is copied into the quantity box
                // with a trailing ".0" or zero run stripped, so a value printed as 480.0 becomes
                // 480.
                seciliSiparis = siparisListesi.get(position);

                // 1. Sipariş numarasını metin kutusuna yaz
                etSiparisNo.setText(seciliSiparis.getSiparisNo());

                // 2. Kalan miktarı kopyala
                String kalanMiktar = String.valueOf(seciliSiparis.getKalanParca());

                // 3. Sondaki gereksiz sıfırları temizle
                kalanMiktar = kalanMiktar.replaceAll("[.]?0+$", "");

                // 4. Temizlenmiş miktarı kutuya yaz
                etParcaAdeti.setText(kalanMiktar);
            }
        });

        // 3. PAKETE EKLE
        btnPaketeEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: a line is selected, the quantity parses, it does not
                // exceed the remaining count, it is above zero, and both fields are filled.
                String kaynakLot = etKaynakLot.getText().toString().trim();
                String adetStr = etParcaAdeti.getText().toString().trim();

                if (seciliSiparis == null) {
                    Toast.makeText(LotPaketSiparisiActivity.this, "Lütfen listeden bir ürün seçiniz.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // --- GÜVENLİK KONTROLÜ 1: MİKTAR DOĞRULAMA ---
                double girilenMiktar = 0;

                // A comma is accepted as the decimal sign, so "12,5" parses as 12.5. An empty box
                // makes parseDouble throw, and the format toast is shown.
                try {
                    // Yazılan miktarı al (Virgülü noktaya çevir)
                    girilenMiktar = Double.parseDouble(adetStr.replace(",", "."));

                    // Kalan Miktar Kontrolü (Örn: 512 > 480 ise hata)
                    if (girilenMiktar > seciliSiparis.getKalanParca()) {
                        // With 480 remaining, an entry of 512 stops here and no service call is
                        // made.
                        Toast.makeText(LotPaketSiparisiActivity.this,
                                "Hata: Kalan miktardan (" + seciliSiparis.getKalanParca() + ") fazla giriş yapamazsınız!",
                                Toast.LENGTH_LONG).show();
                        return; // İşlemi durdur, servise gitme
                    }

                    // Sıfır veya Negatif Kontrolü
                    if (girilenMiktar <= 0) {
                        // Zero and negative quantities, for example "-3", are rejected after the
                        // upper-bound check.
                        Toast.makeText(LotPaketSiparisiActivity.this, "Miktar 0'dan büyük olmalıdır.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } catch (Exception e) {
                    Toast.makeText(LotPaketSiparisiActivity.this, "Geçersiz miktar formatı.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ---------------------------------------------

                if (kaynakLot.isEmpty() || adetStr.isEmpty()) {
                    // An empty quantity has already failed parsing, so in practice this test
                    // catches an empty source lot. When it passes, the quantity text is sent
                    // exactly as typed, comma included, not the parsed number.
                    Toast.makeText(LotPaketSiparisiActivity.this, "Parça Adeti ve Kaynak Lot boş geçilemez.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Sorun yoksa servise gönder
                new PaketeEkleTask().execute(kaynakLot, adetStr);
            }
        });

        // 4. PAKETİ TAMAMLA
        btnPaketTamamla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed order number is used by the close task only when no package key is
                // selected.
                String sipNo = etSiparisNo.getText().toString().trim();
                // ✅ KAPATMA AKIŞINDA DA KLAVYEYİ KAPAT
                hideKeyboard();
                new PaketTamamlaTask().execute(sipNo);
            }
        });
    }

    // ✅ Klavyeyi kapat
    private void hideKeyboard() {
        // When no view holds focus, the order-number field's window token is used, because
        // hideSoftInputFromWindow needs a token from a view in this window.
        try {
            View focus = getCurrentFocus();
            if (focus == null) focus = etSiparisNo;
            if (focus == null) return;

            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);

            // Dropping focus after hiding the keyboard keeps the field from reopening it straight
            // away.
            focus.clearFocus();
        } catch (Exception ignored) {
        }
    }

    // Paket içeriğini tek tip başlıkla göster
    private void showPackagePopup(final String sipNo) {
        // Uses one string both as the dialog title and as the service query.
        showPackagePopup(sipNo, sipNo);
    }

    /**
     * The content query runs in the background and the dialog is built in onPostExecute. The first
     * argument only shapes the title; the second is the value sent to LotPaketIcerigiGetir.
     */
    private void showPackagePopup(final String displayPaketNoOrSiparis, final String paketQueryParam) {
        new AsyncTask<Void, Void, List<UretimPaketlemeIsEmriModel>>() {
            @Override
            protected List<UretimPaketlemeIsEmriModel> doInBackground(Void... voids) {
                // A null query becomes an empty string, and an empty query is still sent to the
                // service.
                String q = (paketQueryParam == null) ? "" : paketQueryParam.trim();
                return online.LotPaketIcerigiGetir(username, password, plasiyerKodu, q);
            }

            @Override
            protected void onPostExecute(List<UretimPaketlemeIsEmriModel> detaylar) {
                // A null or empty result shows a toast and opens no dialog.
                if (detaylar == null || detaylar.size() == 0) {
                    Toast.makeText(LotPaketSiparisiActivity.this, "Paket içeriği boş veya daha eklenmemiş.", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(LotPaketSiparisiActivity.this);

                TextView title = new TextView(LotPaketSiparisiActivity.this);
                String tempSip = (displayPaketNoOrSiparis == null) ? "" : displayPaketNoOrSiparis.trim();
                // An empty display value gives the generic active-content title; otherwise the
                // value appears in parentheses.
                title.setText(tempSip.isEmpty() ? "📦 Aktif Paket İçeriği" : ("📦 Paket İçeriği (" + tempSip + ")"));
                title.setPadding(40, 45, 40, 45);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.parseColor("#1976D2"));
                title.setTextSize(20);
                title.setTypeface(null, Typeface.BOLD);
                builder.setCustomTitle(title);

                ListView lv = new ListView(LotPaketSiparisiActivity.this);
                lv.setDividerHeight(0);
                lv.setPadding(20, 10, 20, 10);

                ArrayAdapter<UretimPaketlemeIsEmriModel> adapter =
                        new ArrayAdapter<UretimPaketlemeIsEmriModel>(
                                LotPaketSiparisiActivity.this,
                                R.layout.item_lot_paket_icerik,
                                R.id.tvIcerikBaslik,
                                detaylar) {

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                // A recycled row view is reused, and only a missing one is
                                // inflated.
                                View v = convertView;
                                if (v == null) {
                                    v = getLayoutInflater().inflate(R.layout.item_lot_paket_icerik, parent, false);
                                }

                                // Rows read from detaylar, the same list given to the ArrayAdapter
                                // constructor, so the positions match.
                                UretimPaketlemeIsEmriModel m = detaylar.get(position);

                                TextView tvMal = v.findViewById(R.id.tvIcerikBaslik);
                                TextView tvKodOlcu = v.findViewById(R.id.tvIcerikKodOlcu);
                                TextView tvLotAdet = v.findViewById(R.id.tvIcerikLotAdet);

                                String malAdi = (m.getMalzemeAdi() != null) ? m.getMalzemeAdi() : "";
                                String malKodu = (m.getMalzemeKodu() != null) ? m.getMalzemeKodu() : "";
                                // A missing or blank unit shows as "ADET", and a blank lot number
                                // shows as "---" on the next line.
                                String olcu = (m.getOlcu() != null && !m.getOlcu().trim().isEmpty()) ? m.getOlcu().trim() : "ADET";

                                String lotNo = (m.getLotNo() != null && !m.getLotNo().trim().isEmpty()) ? m.getLotNo().trim() : "---";
                                // Sondaki gereksiz sıfırları sil (örn: 4.0 -> 4)
                                String adet = String.valueOf(m.getParcaAdeti()).replaceAll("[.]?0+$", "");

                                // Ek bilgiler: Id ve SNO
                                String didStr = "";
                                try {
                                    // The DID part appears only for a positive Id; zero or
                                    // negative Ids leave it out.
                                    if (m.getId() > 0) didStr = String.valueOf(m.getId());
                                } catch (Exception ignored) {}

                                String sno = "";
                                try {
                                    if (m.getSatirAciklamasi() != null) {
                                        String a = m.getSatirAciklamasi();
                                        // The SNO tag is read from the line description. In "x
                                        // [SNO:1234] y" the text between "[SNO:" and the next "]"
                                        // gives 1234; without a closing bracket, sno stays empty.
                                        int idx = a.indexOf("[SNO:");
                                        if (idx >= 0) {
                                            int idx2 = a.indexOf("]", idx);
                                            if (idx2 > idx) sno = a.substring(idx + 5, idx2); // 5 = length("[SNO:")
                                        }
                                    }
                                } catch (Exception ignored) {}

                                // The material name is shown, or the material code when the name
                                // is empty.
                                tvMal.setText("• " + (malAdi.isEmpty() ? malKodu : malAdi));

                                String kodOlcu = malKodu.isEmpty() ? "" : (malKodu);
                                // With code M-1, unit KG, Id 12 and SNO 1234, the line reads "M-1
                                // • Ölçü: KG • DID: 12 • SNO: 1234".
                                kodOlcu = (kodOlcu.isEmpty() ? kodOlcu : kodOlcu + " • ") + ("Ölçü: " + olcu);
                                if (!didStr.isEmpty()) kodOlcu += " • DID: " + didStr;
                                if (sno != null && !sno.trim().isEmpty()) kodOlcu += " • SNO: " + sno.trim();

                                tvKodOlcu.setText(kodOlcu);

                                // The quantity goes through the same trailing-zero trim, so a
                                // value printed as 4.0 shows as 4.
                                tvLotAdet.setText("Lot: " + lotNo + " • Adet: " + adet + " " + olcu);

                                return v;
                            }
                        };

                lv.setAdapter(adapter);

                builder.setView(lv);
                builder.setPositiveButton("ANLADIM", null);

                AlertDialog dialog = builder.create();
                dialog.show();

                // AlertDialog buttons exist only after show(), so they are styled after it.
                Button btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (btnOk != null) {
                    btnOk.setTextColor(Color.parseColor("#1976D2"));
                    btnOk.setTypeface(null, Typeface.BOLD);
                }
            }
        }.execute();
    }

    // Geçmiş Paketler (en fazla 100) - seçilince paket içeriği popup'ı açılır
    private void showAllPackagesPopup() {
        // The history list is fetched in the background while an indeterminate progress dialog is
        // showing.
        new AsyncTask<Void, Void, List<UretimPaketlemeIsEmriModel>>() {
            ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                pd = ProgressDialog.show(LotPaketSiparisiActivity.this, "", "Paketler Getiriliyor...", true);
            }

            @Override
            protected List<UretimPaketlemeIsEmriModel> doInBackground(Void... voids) {
                return online.PaketGecmisListesiGetir(username, password, plasiyerKodu);
            }

            @Override
            protected void onPostExecute(List<UretimPaketlemeIsEmriModel> paketler) {
                // The progress dialog is closed before either outcome is shown.
                if (pd != null) pd.dismiss();

                if (paketler == null || paketler.size() == 0) {
                    Toast.makeText(LotPaketSiparisiActivity.this, "Henüz paket oluşturulmamış.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // ✅ Güvence: en fazla 100 kayıt
                final List<UretimPaketlemeIsEmriModel> liste =
                        (paketler.size() > 100) ? new ArrayList<>(paketler.subList(0, 100)) : paketler;

                // A longer result is cut to its first 100 entries and copied into a new ArrayList,
                // so the adapter does not hold a view onto the service's list.
                AlertDialog.Builder b = new AlertDialog.Builder(LotPaketSiparisiActivity.this);

                TextView title = new TextView(LotPaketSiparisiActivity.this);
                title.setText("📜 Paket Geçmişi (Son 100)");
                title.setPadding(40, 45, 40, 35);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.parseColor("#1976D2"));
                title.setTextSize(18f);
                title.setTypeface(null, Typeface.BOLD);
                b.setCustomTitle(title);

                // The content is inflated with no parent because the dialog supplies its own
                // container when setView is applied.
                View content = getLayoutInflater().inflate(R.layout.dialog_lot_paket_gecmisi, null);
                RecyclerView rv = content.findViewById(R.id.rvLotPaketGecmisi);
                rv.setLayoutManager(new LinearLayoutManager(LotPaketSiparisiActivity.this));

                // The adapter passes the row's order number, or its positive Id when the number is
                // empty. The callback prefers a positive Id as the query: Id 57 with code PK-9
                // gives query 57 and display PK-9, while Id 0 with code PK-9 uses PK-9 for both.
                rv.setAdapter(new LotPaketGecmisiAdapter(liste, new LotPaketGecmisiAdapter.OnSelect() {
                    @Override
                    public void onSelect(UretimPaketlemeIsEmriModel selected, String pk) {
                        String k = (pk == null) ? "" : pk.trim();

                        // ✅ Id varsa içerik Id üzerinden sorgulanır
                        String q = k;
                        try {
                            if (selected != null && selected.getId() > 0) {
                                q = String.valueOf(selected.getId());
                            }
                        } catch (Exception ignored) {
                        }

                        // An empty query changes nothing and opens no content popup.
                        if (q.isEmpty()) {
                            Toast.makeText(LotPaketSiparisiActivity.this, "Paket kodu bulunamadı.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // ✅ Akış: kullanıcı geçmişten seçtiğinde seçilen paketin içeriği gelsin
                        selectedHistoryPaketIdKey = q;
                        selectedPaketKoduDisplay = (pk == null || pk.trim().isEmpty()) ? q : pk.trim();
                        hideKeyboard();

                        // The content dialog opens on top of the history dialog, which stays open,
                        // so the user returns to the list after closing the content.
                        showPackagePopup(pk, q);
                    }
                }));

                b.setView(content);
                b.setNegativeButton("KAPAT", null);

                AlertDialog dlg = b.create();
                dlg.show();
                try {
                    if (dlg.getWindow() != null) {
                        // The dialog is widened to 95% of the screen width, so 1080 px gives 1026
                        // px; the height still wraps its content.
                        dlg.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                } catch (Exception ignored) {
                }
            }

        }.execute();
    }

    // Aktif Paketler (henüz kapatılmamış olanlar)
    private void showActivePackagesPopup() {
        // Same fetch-and-show pattern as the history popup, but with the active-package list and a
        // plain item list.
        new AsyncTask<Void, Void, List<UretimPaketlemeIsEmriModel>>() {
            ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                pd = ProgressDialog.show(LotPaketSiparisiActivity.this, "", "Aktif paketler getiriliyor...", true);
            }

            @Override
            protected List<UretimPaketlemeIsEmriModel> doInBackground(Void... voids) {
                return online.PaketAktifListesiGetir(username, password, plasiyerKodu);
            }

            @Override
            protected void onPostExecute(List<UretimPaketlemeIsEmriModel> paketler) {
                if (pd != null) pd.dismiss();

                if (paketler == null || paketler.size() == 0) {
                    Toast.makeText(LotPaketSiparisiActivity.this, "Aktif (bekleyen) paket yok.", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(LotPaketSiparisiActivity.this);
                builder.setTitle("⏸ Aktif Paketler (Bekleyen)");

                // ✅ Ekranda en fazla 100 kayıt göster
                List<UretimPaketlemeIsEmriModel> liste0 = (paketler.size() > 100)
                        ? new ArrayList<>(paketler.subList(0, 100))
                        : paketler;
                // Entries past the first 100 are dropped through a copied subList, as in the
                // history popup.
                final List<UretimPaketlemeIsEmriModel> liste = liste0;

                // Each label is built from the order number, the customer, and the getOlcu value;
                // the literal text anyType{} is stripped from the last two.
                String[] items = new String[liste.size()];
                for (int i = 0; i < liste.size(); i++) {
                    UretimPaketlemeIsEmriModel p = liste.get(i);
                    String sipNo = (p.getSiparisNo() == null) ? "" : p.getSiparisNo().trim();
                    String cari = (p.getCariAdi() == null) ? "" : p.getCariAdi().replace("anyType{}", "").trim();
                    String tarihStr = (p.getOlcu() == null) ? "" : p.getOlcu().replace("anyType{}", "").trim();

                    // ✅ SiparisNo boşsa Id'ye düşeriz.
                    String labelKey = sipNo.isEmpty() ? String.valueOf(p.getId()) : sipNo;
                    // When the order number is empty, the Id is shown instead, even when it is 0.
                    items[i] = "📦 " + labelKey
                            + (cari.isEmpty() ? "" : "  •  " + cari)
                            + (tarihStr.isEmpty() ? "" : "  •  " + tarihStr);
                }

                // which indexes liste, which is in the same order as items, so the tapped label
                // maps to its own package.
                builder.setItems(items, (dialog, which) -> {
                    try {
                        UretimPaketlemeIsEmriModel selected = liste.get(which);

                        String selectedTempSip = (selected.getSiparisNo() == null) ? "" : selected.getSiparisNo().trim();

                        // Bekleyen içeriği açarken Id varsa onu kullan, yoksa kodu kullan
                        String seciliQuery = (selected != null && selected.getId() > 0) ? String.valueOf(selected.getId()) : selectedTempSip;

                        // ✅ Seçilen aktif paketin içeriğini aç
                        selectedHistoryPaketIdKey = seciliQuery;
                        // The display value falls back to the query, so an Id-only package still
                        // has something to show in the content title.
                        selectedPaketKoduDisplay = (selectedTempSip == null || selectedTempSip.trim().isEmpty()) ? seciliQuery : selectedTempSip;
                        hideKeyboard();

                        // An empty order number gives the content popup its generic title, while
                        // the query still uses the Id.
                        showPackagePopup(selectedTempSip, seciliQuery);

                    } catch (Exception ignored) {}
                });

                builder.setNegativeButton("Kapat", null);
                builder.show();
            }
        }.execute();
    }

    /**
     * Binds history rows and reports a tap through OnSelect with the row model and its display
     * key.
     */
    private static class LotPaketGecmisiAdapter extends RecyclerView.Adapter<LotPaketGecmisiAdapter.VH> {

        interface OnSelect {
            void onSelect(UretimPaketlemeIsEmriModel selected, String paketIdKey);
        }

        private final List<UretimPaketlemeIsEmriModel> items;
        private final OnSelect onSelect;

        LotPaketGecmisiAdapter(List<UretimPaketlemeIsEmriModel> items, OnSelect onSelect) {
            this.items = items;
            this.onSelect = onSelect;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lot_paket_gecmisi, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The row key is the order number, or the Id when that is empty and positive;
            // otherwise it stays empty.
            UretimPaketlemeIsEmriModel p = items.get(position);

            String paketIdKey = (p.getSiparisNo() == null) ? "" : p.getSiparisNo().trim();
            if (paketIdKey.isEmpty()) {
                try {
                    if (p.getId() > 0) paketIdKey = String.valueOf(p.getId());
                } catch (Exception ignored) {}
            }
            String cari = (p.getCariAdi() == null) ? "" : p.getCariAdi();
            String tarih = (p.getOlcu() == null) ? "" : p.getOlcu();

            holder.tvPaketKodu.setText("📦 " + paketIdKey);
            holder.tvCari.setText(cari.isEmpty() ? "-" : cari);
            // An empty or blank date-like value leaves the row's third text empty instead of
            // showing only the icon.
            holder.tvTarih.setText(tarih.trim().isEmpty() ? "" : ("📅 " + tarih));

            final String secimKey = paketIdKey;
            holder.itemView.setOnClickListener(v -> {
                // Rows whose key is empty do nothing when tapped, so the callback always receives
                // a non-blank key.
                if (onSelect != null && secimKey != null && !secimKey.trim().isEmpty()) {
                    onSelect.onSelect(p, secimKey);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as zero rows.
            return items == null ? 0 : items.size();
        }

        static class VH extends RecyclerView.ViewHolder {
            TextView tvPaketKodu, tvCari, tvTarih;

            /**
             * The three views are found once per holder, and onBindViewHolder reuses them when
             * rows are recycled.
             */
            VH(@NonNull View itemView) {
                super(itemView);
                tvPaketKodu = itemView.findViewById(R.id.tvPaketKodu);
                tvCari = itemView.findViewById(R.id.tvCari);
                tvTarih = itemView.findViewById(R.id.tvTarih);
            }
        }
    }

    // --- ASYNC TASKS ---

    // 1. SİPARİŞ GETİR
    private class SiparisGetirTask extends AsyncTask<String, Void, List<UretimPaketlemeIsEmriModel>> {
        /**
         * Order lookup for the typed number; the dialog blocks the screen until the result
         * arrives.
         */
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(LotPaketSiparisiActivity.this);
            pd.setMessage("Sipariş Bilgileri Getiriliyor...");
            // A non-cancelable dialog keeps the user from tapping the list or the buttons while it
            // is being replaced.
            pd.setCancelable(false);
            pd.show();
        }
        @Override
        protected List<UretimPaketlemeIsEmriModel> doInBackground(String... params) {
            String sipNo = params[0];
            return online.LotPaketSiparisiGetir(username, password, plasiyerKodu, sipNo);
        }
        @Override
        protected void onPostExecute(List<UretimPaketlemeIsEmriModel> sonuc) {
            super.onPostExecute(sonuc);
            if (pd != null && pd.isShowing()) pd.dismiss();

            // The list and the selection are cleared before the result is handled, so old rows
            // disappear even when the lookup fails.
            siparisListesi.clear();
            seciliSiparis = null;
            adapter.notifyDataSetChanged();

            // null and empty mean different things here: null is reported as a connection failure,
            // and an empty list as no matching records.
            if (sonuc != null) { // null değilse sonuç geldi
                if (sonuc.size() > 0) {
                    siparisListesi.addAll(sonuc);
                } else {
                    // Sonuç listesi boşsa (Sipariş bulunamadıysa)
                    Toast.makeText(LotPaketSiparisiActivity.this, "Siparişe ait kayıt bulunamadı.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Sonuç NULL ise sunucuyla bağlantı kurulamadı demektir!
                Toast.makeText(LotPaketSiparisiActivity.this, "Bağlantı Hatası! Sunucuya ulaşılamıyor veya metot bulunamadı. Lütfen Web Servisini Rebuild yapın.", Toast.LENGTH_LONG).show();
            }

            // The second notify shows whatever rows were added above.
            adapter.notifyDataSetChanged();
        }
    }

    private class SiparisAdapter extends ArrayAdapter<UretimPaketlemeIsEmriModel> {
        public SiparisAdapter() {
            // simple_list_item_2 gives two text views; text1 is named so the base class can bind
            // it, and getView then overwrites both.
            super(LotPaketSiparisiActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, siparisListesi);
        }
        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // super.getView inflates or recycles the row and sets text1 from the item's toString;
            // both texts are replaced below.
            View view = super.getView(position, convertView, parent);
            UretimPaketlemeIsEmriModel sip = siparisListesi.get(position);

            TextView text1 = view.findViewById(android.R.id.text1);
            TextView text2 = view.findViewById(android.R.id.text2);

            // 1. Önce Standart Sayıyı String'e Çevir
            String toplamStr = String.valueOf(sip.getParcaAdeti());
            String kalanStr = String.valueOf(sip.getKalanParca());

            // 2. Gereksiz sondaki sıfırları sil
            toplamStr = toplamStr.replaceAll("[.]?0+$", "");
            kalanStr = kalanStr.replaceAll("[.]?0+$", "");

            // The row note is appended on its own line only when the description is non-empty.
            String not = "";
            if (sip.getSatirAciklamasi() != null && !sip.getSatirAciklamasi().isEmpty()) {
                not = "\n📝 Not: " + sip.getSatirAciklamasi();
            }

            text1.setText("[" + sip.getSiparisNo() + "] " + sip.getCariAdi());

            // 3. Arayüze basarken temizlenmiş değişkenleri kullanıyoruz
            text2.setText(sip.getMalzemeKodu() + " - " + sip.getMalzemeAdi() + "\nBirim: " + sip.getOlcu() + " | Parça: " + toplamStr + " | Kalan: " + kalanStr + not);

            text1.setTextColor(Color.rgb(0, 85, 170));
            text2.setTextColor(Color.rgb(51, 51, 51));
            return view;
        }
    }


    // 3. PAKETE EKLE TASK
    private class PaketeEkleTask extends AsyncTask<String, Void, String> {
        /**
         * Adds the lot to a package and, on success, re-runs the order search so the remaining
         * counts refresh.
         */
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(LotPaketSiparisiActivity.this);
            pd.setMessage("Lot Pakete Ekleniyor...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The two params are the source lot and the quantity text, in the order execute
            // received them.
            String lotNo = params[0];
            String adet = params[1];

            // Seçili paket (kod ya da id) (varsa)
            String seciliPk = (selectedPaketKoduDisplay == null) ? "" : selectedPaketKoduDisplay.trim();

            // Seçili sipariş (varsa), yoksa metin kutusundaki sipariş no
            String seciliSip = "";
            // The selected line's order number wins over the text box, so editing the box after
            // choosing a line does not change the order sent.
            try {
                if (seciliSiparis != null && seciliSiparis.getSiparisNo() != null) seciliSip = seciliSiparis.getSiparisNo().trim();
            } catch (Exception ignored) {}

            String siparisNo = seciliSip.isEmpty() ? etSiparisNo.getText().toString().trim() : seciliSip;

            // The package comes from the current display value when one is set; otherwise it is
            // resolved below.
            String paketKoduOrId = seciliPk;

            // Paket kod/id seçilmemişse önce aktif paketleri çekip ilkinin kodunu (yoksa Id'sini) kullan
            if (paketKoduOrId.isEmpty()) {
                try {
                    // With no package chosen, the first entry of the active list is used, keyed by
                    // its order number or else its positive Id. A null, empty or failing list
                    // leaves the key empty for the generator below.
                    List<UretimPaketlemeIsEmriModel> aktifList = online.PaketAktifListesiGetir(username, password, plasiyerKodu);
                    if (aktifList != null && aktifList.size() > 0) {
                        UretimPaketlemeIsEmriModel topPk = aktifList.get(0);
                        String key = "";
                        try {
                            key = (topPk.getSiparisNo() == null) ? "" : topPk.getSiparisNo().trim();
                        } catch (Exception ignored) {}
                        if (key.isEmpty()) {
                            try { if (topPk.getId() > 0) key = String.valueOf(topPk.getId()); } catch (Exception ignored) {}
                        }
                        if (!key.isEmpty()) {
                            paketKoduOrId = key;
                            try {
                                // Kullanıcı arayüzünde seçildi gibi göster
                                selectedHistoryPaketIdKey = String.valueOf(topPk.getId() > 0 ? topPk.getId() : key);
                                selectedPaketKoduDisplay = key;
                            } catch (Exception ignored) {}
                        }
                    }
                } catch (Exception ignored) {}
            }

            // Aktif paket de yoksa son çare: zaman bazlı paket kodu üret
            if (paketKoduOrId.isEmpty()) {
                // A generated code has no Id, so the code itself is stored as both the display key
                // and selectedHistoryPaketIdKey.
                String fallback = generateAutoPaketKodu();
                paketKoduOrId = fallback;
                // From here on, later adds reuse this generated code until a close clears it.
                selectedPaketKoduDisplay = "" + fallback;
                selectedHistoryPaketIdKey = fallback;
            }

            // Paket önceden seçili değilse kullanılan paketi bildir
            if (seciliPk.isEmpty()) {
                try {
                    final String fb = paketKoduOrId;
                    // Toast needs the main thread, so it is posted from the background thread. It
                    // appears whenever the package was not chosen beforehand, whether it came from
                    // the active list or from the generator.
                    runOnUiThread(() -> Toast.makeText(LotPaketSiparisiActivity.this, "Paket: " + fb, Toast.LENGTH_SHORT).show());
                } catch (Exception ignored) {}
            }

            // Paketeekle servisine paket kodu/Id ile gönder
            return online.LotPaketeEkleV2(
                    username,
                    password,
                    plasiyerKodu,
                    paketKoduOrId,
                    siparisNo,
                    lotNo,
                    adet,
                    String.valueOf(seciliSiparis.getId())
            );
        }

        @Override
        protected void onPostExecute(String sonuc) {
            // The progress dialog is closed before any of the three outcomes is shown.
            if (pd != null && pd.isShowing()) pd.dismiss();

            // A reply starting with "OK" or containing "Başarılı" counts as success. A null reply
            // means no answer from the server; any other text is shown as the error.
            if (sonuc != null && (sonuc.startsWith("OK") || sonuc.contains("Başarılı"))) {
                Toast.makeText(LotPaketSiparisiActivity.this, "Pakete Eklendi", Toast.LENGTH_SHORT).show();
                etKaynakLot.setText("");
                // The package selection is kept on success, so the next add goes into the same
                // package; only the fields and the line choice are reset before the list reloads.
                etParcaAdeti.setText("");
                // Seçimi sıfırlıyoruz ki karışıklık olmasın
                seciliSiparis = null;
                // Sipariş listesini yenile
                new SiparisGetirTask().execute(etSiparisNo.getText().toString().trim());
            } else if (sonuc == null) {
                // sonuc null ise sunucuya bağlanılamadı demektir.
                new AlertDialog.Builder(LotPaketSiparisiActivity.this)
                        .setTitle("Bağlantı Hatası")
                        .setMessage("Sunucuya ulaşılamıyor. Lütfen internet bağlantınızı kontrol edin.")
                        .setPositiveButton("Tamam", null)
                        .show();
            } else {
                // Diğer servis hataları
                Toast.makeText(LotPaketSiparisiActivity.this, "Hata: " + sonuc, Toast.LENGTH_LONG).show();
            }
        }
    }
        // 4. PAKETİ TAMAMLA
    private class PaketTamamlaTask extends AsyncTask<String, Void, String> {
        /**
         * Closes the current package on the server and, on success, resets the screen for a new
         * package.
         */
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(LotPaketSiparisiActivity.this);
            pd.setMessage("Paket Kapatılıyor ve Merkez'e İletiliyor...");
            pd.setCancelable(false);
            pd.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // The selected key wins over the order number. After an add that generated a code,
            // that code is closed; after picking history Id 57, "57" is sent.
            String sipNo = (params != null && params.length > 0 && params[0] != null) ? params[0].trim() : "";
            String seciliKey = (selectedHistoryPaketIdKey == null) ? "" : selectedHistoryPaketIdKey.trim();
            String paketQueryKey = seciliKey.isEmpty() ? sipNo : seciliKey;
            return online.UretimPaketKapat(
                    username,
                    password,
                    plasiyerKodu,
                    paketQueryKey
            );
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd != null && pd.isShowing()) pd.dismiss();

            // Success means the exact text "OK" or any text containing "Başarılı"; unlike the add
            // task, "OK" with extra text after it is not matched.
            if (result != null && (result.equals("OK") || result.contains("Başarılı"))) {
                Toast.makeText(LotPaketSiparisiActivity.this, "Paket Tamamlandı ve Başarıyla Kapatıldı.", Toast.LENGTH_LONG).show();

                // İşlem sonrası arayüzü temizle
                etSiparisNo.setText("");
                // Clearing both keys makes the next add resolve its package again, from the
                // active list or a new code, and keeps the next close off the closed package.
                selectedPaketKoduDisplay = ""; // Seçili paketi sıfırla
                // The text fields are cleared together with the keys, so the screen shows no trace
                // of the closed package.
                selectedHistoryPaketIdKey = "";
                etParcaAdeti.setText("");
                etKaynakLot.setText("");
                siparisListesi.clear();
                // Emptying the shared list and notifying removes the order lines on screen;
                // seciliSiparis is left as it is.
                adapter.notifyDataSetChanged();
                // Focus goes back to the order-number field, ready for the next search.
                etSiparisNo.requestFocus(); // İmleci başa al

            } else if (result == null) {
                // Eğer sonuç NULL ise sunucuya bağlanılamadı demektir.
                new AlertDialog.Builder(LotPaketSiparisiActivity.this)
                        .setTitle("İşlem Başarısız")
                        .setMessage("Sunucuya bağlanılamadı. Bilgi alınamıyor, lütfen servisi kontrol edin veya Rebuild yapın.")
                        .setPositiveButton("Tamam", null)
                        .show();
            } else {
                // Servis hata döndü
                Toast.makeText(LotPaketSiparisiActivity.this, "Tamamlama Hatası: " + result, Toast.LENGTH_LONG).show();
            }
        }
    }
}
