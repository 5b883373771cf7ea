/*
 * Builds a warehouse-to-warehouse stock transfer slip and sends it to a remote service. A product
 * is found by barcode or text, either through OnlineBaglantiService or in the local URUNLER table,
 * opened with PozisyonAc, given a quantity and unit, and added by KalemEkle. KalemEkle keeps the
 * item in the in-memory fiskalemleri list and also writes a pending TRANSFERDETAY row with AKTARIM
 * 0, so unsent items are offered again the next time onCreate runs. Kaydet hands the list to
 * MerkezeKaydet, which posts it from a worker thread and reports back through mHandler. The
 * warehouse spinners, malzemeambarlari and ambarDisplayLabels share one index space, so warehouse
 * lookups depend on AmbarlariGetir having filled them first.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AmbarTrasferActivity extends AppCompatActivity {

    /**
     * Intent extras; null when the activity was started without any, which is the case that sends
     * GelenFisTuru to its fallback.
     */
    private Bundle gelenveriler;
    /**
     * Slip type passed unchanged to MalzemeFisiGonder when the slip is sent.
     */
    int GelenFisTuru;

    private Button buttonAmbarTransferBaslikTamam;
    private Button buttonAmbarTransferKaydet;

    private Button buttonAmbarTransferCariBul;
    private EditText editTextAmbarTransferCariAra;

    // Kayıt sonucu: what=0 başarılı, what=1 hata
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Created while the activity is constructed, this handler runs on the main thread, so
            // the worker in MerkezeKaydet reports through it instead of showing toasts or starting
            // activities itself. On success the worker has already dismissed the progress dialog,
            // so only the toast, finish and the jump to the slip list remain here.
            if (msg.what == 0) {
                Toast.makeText(getApplicationContext(), "Kayıt Edildi.", Toast.LENGTH_SHORT).show();

                finish();
                Intent intent = new Intent(AmbarTrasferActivity.this, MerkezMalzemeFisleriActivity.class);
                startActivity(intent);
            } else if (msg.what == 1) {
                // Failure leaves fiskalemleri and the pending rows untouched, so pressing save
                // again resends the same items.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Hata Oluştu.", Toast.LENGTH_SHORT).show();
            }

        }

    };
    private DatePickerDialog fromDatePickerDialog;

    private Button buttonAmbarTransferSil;
    private Button buttonAmbarTransferBarkodSil;
    private Button buttonAmbarTransferBarkoduBul;

    /**
     * Warehouses from the service, index-aligned with ambarDisplayLabels and with the item
     * positions of both warehouse spinners.
     */
    private List<MalzemeAmbarlari> malzemeambarlari = new ArrayList<MalzemeAmbarlari>();
    private List<String> ambarDisplayLabels = new ArrayList<String>();

    private EditText editTextAmbarTransferBarkodu;
    private EditText editTextAmbarTransferNo;
    private EditText editTextAmbarTransferAciklama;

    private EditText editTextAmbarTransferMiktar;
    private Spinner spinnerAmbarTransferBirim;
    private Spinner spinnerAmbarTransferAmbar;
    private Spinner spinnerAmbarTransferAmbarGiris;

    private View cardAmbarTransferStokBilgi;
    private TextView textViewAmbarTransferCikisAmbarAd;
    private TextView textViewAmbarTransferCikisStok;
    private TextView textViewAmbarTransferGirisAmbarAd;
    private TextView textViewAmbarTransferGirisStok;

    private Button buttonAmbarTransferMalzemeEkle;
    private Button buttontarih;

    private CheckBox checkBoxKalemBirlesitir;
    private CheckBox checkBoxMerkezdeAra;

    TabHost mTabHost;
    TabHost.TabSpec tab1;
    TabHost.TabSpec tab2;
    TabHost.TabSpec tab3;

    // Tab button'ları
    private Button buttonTabYeniKalem;
    private Button buttonTabKalemGirisi;
    private Button buttonTabKalemler;

    ProgressDialog progressDialog;

    /**
     * Rebuilt by every KabulleriListele call; the selection listener uses it to repaint the
     * highlighted row.
     */
    private MyListAdapterKabulEdilenler kabulEdilenAdapter;
    private TextView TextViewAmbarTransferEklenmisKalemBilgi;

    private List<Malzemeler> malzemeler = new ArrayList<Malzemeler>();
    /**
     * Items of the slip being built: source of the Kalemler list, of the merge lookup in KalemEkle
     * and of the payload in MerkezeKaydet. Each item's LocalId is the ID of its TRANSFERDETAY row.
     */
    private List<FaturaKalemiBasit> fiskalemleri = new ArrayList<FaturaKalemiBasit>();

    private Veritabani satisotomasyondb;
    /**
     * Pending rows read back by populetaKalemlistesi; choosing to continue in the startup dialog
     * makes fiskalemleri refer to this same list.
     */
    private List<FaturaKalemiBasit> fiskalemlerigecici = new ArrayList<FaturaKalemiBasit>();

    /**
     * Index into fiskalemleri of the tapped item, used for deletion and highlighting. As an int
     * field it starts at 0, so the first item counts as selected until a row is tapped.
     */
    int SeciliKabulEdilenPozisyon;

    Double AktifMiktar;
    /**
     * Unit multiplier stored with each new item: 1.0 for the first unit, otherwise CARPAN2 or
     * CARPAN3 of the open product, as set by BirimSiraSec.
     */
    Double AktifCarpan;
    int AktifBirimSira;
    /**
     * Product opened by PozisyonAc; KalemEkle refuses to add anything while it is null, and the
     * warehouse listeners refresh stock only once it is set.
     */
    Malzemeler clickedbelge;
    String seciliurun;
    /**
     * Code of the open product; BirimSiraSec reads it to look up the multiplier of the selected
     * unit.
     */
    String seciliurunkodu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambar_trasfer);

        gelenveriler = getIntent().getExtras();

        // Gelen belge türü; extra okunamazsa 20 kabul edilir
        try {
            // Bundle.getInt returns 0 for a missing key, so the fallback of 20 is reached only
            // when there are no extras at all and the call throws on a null bundle.
            GelenFisTuru = gelenveriler.getInt("Turu");
        } catch (Exception ex) {
            GelenFisTuru = 20;
        }

        satisotomasyondb = new Veritabani(AmbarTrasferActivity.this);

        checkBoxKalemBirlesitir = (CheckBox) findViewById(R.id.checkBoxKalemBirlesitir);
        checkBoxMerkezdeAra = (CheckBox) findViewById(R.id.checkBoxMerkezdeAra);

        // Tarih
        buttontarih = (Button) findViewById(R.id.buttonAmbarTransferTarih);
        buttontarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromDatePickerDialog is created by setDateTimeField later in onCreate, before
                // any click can arrive.
                fromDatePickerDialog.show();
            }
        });

        // This dd-MM-yyyy pattern must match the one MerkezeKaydet uses to parse the button text;
        // otherwise the parse fails and the slip is sent with today's date.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date dt = new Date();
        buttontarih.setText(df.format(dt.getTime()));

        // Tab yapısı
        mTabHost = (TabHost) findViewById(R.id.tabhostyeniAmbartransfer);
        // setup() is required before addTab on a TabHost found by id. Tab indexes follow the
        // addTab order, not the spec variable names: tab1 is 0, tab3 is 1 (Kalem Girişi) and tab2
        // is 2 (Kalemler), and every setCurrentTab call relies on that.
        mTabHost.setup();

        tab1 = mTabHost.newTabSpec("Yeni Kalem");
        tab1.setContent(R.id.tabYeniAmbarTransfer);
        tab1.setIndicator("Yeni Kalem");
        mTabHost.addTab(tab1);

        tab3 = mTabHost.newTabSpec("Kalem Girişi");
        tab3.setContent(R.id.tabYeniAmbarTransferKalem);
        tab3.setIndicator("Kalem Girişi");
        mTabHost.addTab(tab3);

        tab2 = mTabHost.newTabSpec("Kalemler");
        tab2.setContent(R.id.tabGirilenAmbarTransfer);
        tab2.setIndicator("Kalemler");
        mTabHost.addTab(tab2);

        // Tab widget'ının focus almasını engelle
        guardTabFocus();

        // Özel tab butonlarını oluştur
        setupCustomTabButtons();

        // Builds the date picker used by the date button, opened on today's date.
        setDateTimeField();

        // Başlık tamam: kalem girişi sekmesine geç
        buttonAmbarTransferBaslikTamam = (Button) findViewById(R.id.buttonAmbarTransferBaslikTamam);
        buttonAmbarTransferBaslikTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the Kalem Girişi tab, where products are searched and added.
                mTabHost.setCurrentTab(1);
            }
        });

        buttonAmbarTransferKaydet = (Button) findViewById(R.id.buttonAmbarTransferKaydet);
        buttonAmbarTransferKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Kaydet();
            }
        });

        // Barkodu sil
        this.buttonAmbarTransferBarkodSil = (Button) findViewById(R.id.buttonAmbarTransferBarkodSil);
        this.buttonAmbarTransferBarkodSil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the scan field and keeps focus there, so the next scan or typed term goes
                // straight in.
                editTextAmbarTransferBarkodu.setText("");
                editTextAmbarTransferBarkodu.requestFocus();
            }
        });

        // Barkod bul
        this.buttonAmbarTransferBarkoduBul = (Button) findViewById(R.id.buttonAmbarTransferBarkoduBul);
        this.buttonAmbarTransferBarkoduBul.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The checkbox chooses a remote search through the service or a local search in
                // the URUNLER table.
                if (checkBoxMerkezdeAra.isChecked()) {
                    MalzemeListeleAra();
                } else {
                    MalzemeListeleAraLocal();
                }
            }
        });

        this.editTextAmbarTransferNo = (EditText) findViewById(R.id.editTextAmbarTransferNo);
        this.editTextAmbarTransferAciklama = (EditText) findViewById(R.id.editTextAmbarTransferAciklama);

        this.editTextAmbarTransferMiktar = (EditText) findViewById(R.id.editTextAmbarTransferMiktar);
        this.TextViewAmbarTransferEklenmisKalemBilgi = (TextView) findViewById(R.id.TextViewAmbarTransferEklenmisKalemBilgi);

        this.spinnerAmbarTransferBirim = (Spinner) findViewById(R.id.spinnerAmbarTransferBirim);
        // Every unit change recomputes AktifCarpan through BirimDegistir, including the automatic
        // selection that follows when BirimleriGetir installs a new adapter.
        this.spinnerAmbarTransferBirim.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                BirimDegistir();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                BirimDegistir();
            }
        });

        this.spinnerAmbarTransferAmbar = (Spinner) findViewById(R.id.spinnerAmbarTransferAmbar);
        this.spinnerAmbarTransferAmbarGiris = (Spinner) findViewById(R.id.spinnerAmbarTransferAmbarGiris);

        // Stok bilgi kartı ve TextView referansları
        this.cardAmbarTransferStokBilgi = findViewById(R.id.cardAmbarTransferStokBilgi);
        this.textViewAmbarTransferCikisAmbarAd = (TextView) findViewById(R.id.textViewAmbarTransferCikisAmbarAd);
        this.textViewAmbarTransferCikisStok = (TextView) findViewById(R.id.textViewAmbarTransferCikisStok);
        this.textViewAmbarTransferGirisAmbarAd = (TextView) findViewById(R.id.textViewAmbarTransferGirisAmbarAd);
        this.textViewAmbarTransferGirisStok = (TextView) findViewById(R.id.textViewAmbarTransferGirisStok);

        // Ambar spinner seçimi değişince stok bilgisini güncelle
        AdapterView.OnItemSelectedListener ambarSpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // With no product open there is nothing to show; StokBilgisiniGuncelle would only
                // hide the card.
                if (clickedbelge != null) {
                    StokBilgisiniGuncelle();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}
        };
        spinnerAmbarTransferAmbar.setOnItemSelectedListener(ambarSpinnerListener);
        spinnerAmbarTransferAmbarGiris.setOnItemSelectedListener(ambarSpinnerListener);

        // Ambar spinner'a dokununca arama/filtreleme dialogu aç
        android.view.View.OnTouchListener ambarTouchListener = new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                // Sadece parmak kaldırıldığında dialog aç
                if (event != null && event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    if (v == spinnerAmbarTransferAmbar) {
                        showAmbarSearchDialog(spinnerAmbarTransferAmbar);
                        return true;
                    } else if (v == spinnerAmbarTransferAmbarGiris) {
                        showAmbarSearchDialog(spinnerAmbarTransferAmbarGiris);
                        return true;
                    }
                }
                return false;
            }

        };
        spinnerAmbarTransferAmbar.setOnTouchListener(ambarTouchListener);
        spinnerAmbarTransferAmbarGiris.setOnTouchListener(ambarTouchListener);

// Kalem ekle butonu
        this.buttonAmbarTransferMalzemeEkle = (Button) findViewById(R.id.buttonAmbarTransferMalzemeEkle);
        this.buttonAmbarTransferMalzemeEkle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty or unparseable quantity stays 0.0 and is rejected here. Above 99999 a
                // confirmation is asked first, and any other value, negative values included, goes
                // straight to KalemEkle. Example: 150000 opens the dialog, 12 adds at once.
                AktifMiktar = 0.0;
                try {
                    AktifMiktar = Double.parseDouble(editTextAmbarTransferMiktar.getText().toString());
                } catch (Exception ex) {
                }

                if (AktifMiktar == 0)
                    Toast.makeText(getApplicationContext(), "Miktar 0 (Sıfır) Girilemez!", Toast.LENGTH_SHORT).show();

                else if (AktifMiktar > 99999) {
                    android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(
                            AmbarTrasferActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    dialog.setMessage("Miktar Hatalı Olabiliri Devam Edilsin mi ?");
                    android.app.AlertDialog alert = dialog.create();
                    // The positive button is labelled Vazgeç and does nothing; only the negative
                    // Devam Et button continues to KalemEkle.
                    dialog.setPositiveButton("Vazgeç", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.setNegativeButton("Devam Et", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KalemEkle();
                        }
                    }).show();
                } else
                    KalemEkle();
            }
        });


        // Seçilen kalemi sil
        this.buttonAmbarTransferSil = (Button) findViewById(R.id.buttonAmbarTransferSil);
        this.buttonAmbarTransferSil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing is deleted when the position lies outside the list, for example on an
                // empty list with the default position 0.
                if (SeciliKabulEdilenPozisyon < 0 || SeciliKabulEdilenPozisyon >= fiskalemleri.size()) {
                    return;
                }
                // LocalId ties the in-memory item to its TRANSFERDETAY row, so deleting here keeps
                // the table and the list in step.
                int localId = fiskalemleri.get(SeciliKabulEdilenPozisyon).LocalId;
                try {
                    // Removes this item's own pending row from the table before the in-memory
                    // entry is dropped.
                    satisotomasyondb.getWritableDatabase().delete("TRANSFERDETAY", "ID=? AND AKTARIM=0", new String[]{String.valueOf(localId)});
                } catch (Exception ex) {
                }
                // The position is not reset, so it now refers to the item that moved into this
                // slot, or falls outside the list if the last item was removed.
                fiskalemleri.remove(SeciliKabulEdilenPozisyon);
                KabulleriListele();
            }
        });

        this.editTextAmbarTransferBarkodu = (EditText) findViewById(R.id.editTextAmbarTransferBarkodu);
        
        // Liste kaydırılırken üst görünümün dokunmayı yakalamasını engelle
        try {
            // Asking the parent not to intercept on down and move keeps an enclosing scrolling
            // container from taking the gesture. Returning false lets the ListView still scroll
            // and deliver item clicks itself.
            ListView malzemelerListView = (ListView) findViewById(R.id.ListViewAmbarTransferTumMalzemeler);
            if (malzemelerListView != null) {
                malzemelerListView.setOnTouchListener(new android.view.View.OnTouchListener() {
                    @Override
                    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                        try {
                            if (event != null && (event.getAction() == android.view.MotionEvent.ACTION_MOVE || 
                                event.getAction() == android.view.MotionEvent.ACTION_DOWN)) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        } catch (Exception ex) {
                            // Ignore
                        }
                        return false; // ListView'in kendi scroll'unu çalıştır
                    }
                });
            }
        } catch (Exception ex) {
            // Ignore
        }

        this.editTextAmbarTransferBarkodu.setOnKeyListener(new android.view.View.OnKeyListener() {
            private boolean isProcessing = false;
            
            public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
                // Only the key-down of Enter is handled here. Its key-up and all other keys return
                // false and behave as usual. Blank text consumes the Enter without searching.
                if ((event.getAction() == android.view.KeyEvent.ACTION_DOWN)
                        && (keyCode == android.view.KeyEvent.KEYCODE_ENTER)) {
                    
                    // Çift tetiklemeyi önlemek için flag kontrolü
                    if (isProcessing) {
                        return true;
                    }
                    
                    String txt = editTextAmbarTransferBarkodu.getText().toString().trim();
                    if (txt.isEmpty()) {
                        return true;
                    }
                    
                    // The flag covers the search call and is cleared in finally, so an exception
                    // cannot leave the field ignoring every later Enter.
                    isProcessing = true;
                    try {
                        if (AmbarTrasferActivity.this.checkBoxMerkezdeAra.isChecked())
                            MalzemeListeleAra();
                        else
                            MalzemeListeleAraLocal();
                        
                        // Barcode-like means six or more characters, all digits. Example: 8690123
                        // qualifies, while ABC123 and 12345 do not.
                        boolean barkodAranmisOlabilir = ((txt.length() >= 6)
                                && (txt.contains(" ") == false) && (txt.matches("^[0-9]+$")));
                        
                        // Both search methods already open a sole hit when the term is longer than
                        // four characters, so PozisyonAc may run twice here and reopen the same
                        // product. Clearing the barcode field also means KalemEkle later stores an
                        // empty line description for this item.
                        if ((malzemeler.size() == 1) && (barkodAranmisOlabilir)) {
                            PozisyonAc(0);
                            editTextAmbarTransferBarkodu.setText("");
                            editTextAmbarTransferMiktar.setText("");
                            
                            // Miktar alanına geçişte klavyenin açılmasını garanti etmek için
                            // kısa bir gecikme ile focus ve soft keyboard'ı zorla.
                            editTextAmbarTransferMiktar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Son bir kere stok bilgisini güncelle
                                    try {
                                        StokBilgisiniGuncelle();
                                    } catch (Exception ignored) {}
                                    // Önce focus'u ver
                                    editTextAmbarTransferMiktar.requestFocus();
                                    // Ardından soft keyboard'u zorla göster
                                    InputMethodManager kb = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (kb != null) {
                                        kb.showSoftInput(editTextAmbarTransferMiktar, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                }
                            }, 100);
                        } else {
                            // Eğer hiç ürün bulunamadıysa hata dialog göster
                            if ((malzemeler.size() == 0) && (txt.length() > 5)) {
                                showErrorDialog("İlgili Barkod Bulunamadı!");
                            }
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(),
                                "Arama hatası: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    } finally {
                        isProcessing = false;
                    }
                    return true;
                }
                return false;
            }
        });

        editTextAmbarTransferBarkodu.requestFocus();

        // Loading warehouses first gives both spinners their items, and populetaKalemlistesi reads
        // those selections to fill the warehouse codes of restored items.
        AmbarlariGetir();

        populetaKalemlistesi();
        // Rows with AKTARIM 0 left from an earlier session are offered back. Sil deletes the rows
        // and reloads, leaving the slip empty, while Devam Et adopts the restored items as the
        // current slip.
        if (fiskalemlerigecici.size()>0) {
            TextView myMsg2 = new TextView(this);
            android.app.AlertDialog.Builder dialog2 = new android.app.AlertDialog.Builder(
                    AmbarTrasferActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            String sayi=String.valueOf(fiskalemlerigecici.size())+" Adet ";
            dialog2.setMessage("Önceki Fişten Bekleyen  "+sayi+" Ürünler Var !Silinsin mi?");
            android.app.AlertDialog alert2 = dialog2.create();

            dialog2.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This statement has no AKTARIM condition, so it clears the whole table and
                    // not only the pending rows.
                    satisotomasyondb.SorguCalistir("DELETE FROM TRANSFERDETAY");
                    populetaKalemlistesi();
                }
            });
            dialog2.setNegativeButton("Devam Et", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After this assignment fiskalemleri and fiskalemlerigecici are the same list
                    // object. KabulleriListele builds a new adapter, so the list view binds to it.
                    fiskalemleri=fiskalemlerigecici;
                    KabulleriListele();
                }
            }).show();
        }

    }
    
    // Tab widget'ının focus almasını engelle
    private void guardTabFocus() {
        // FOCUS_BLOCK_DESCENDANTS on the strip, together with non-focusable tab views, keeps
        // keyboard focus inside the tab content, such as the barcode field.
        if (mTabHost == null) return;
        
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget != null) {
            // Tab widget'ına focus gitmesini engelle
            tabWidget.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            
            // Her tab view'a da focus engeli uygula
            for (int i = 0; i < tabWidget.getTabCount(); i++) {
                View tabView = tabWidget.getChildTabViewAt(i);
                if (tabView != null) {
                    tabView.setFocusable(false);
                    tabView.setFocusableInTouchMode(false);
                }
            }
        }
        
        // Keeps the custom buttons in step with the current tab. Until setupCustomTabButtons
        // creates the buttons, updateTabButtons stops at its null check.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Tab değiştiğinde buton aktiflik durumlarını güncelle
                updateTabButtons();
            }
        });
    }
    
    // Özel tab butonlarını oluştur
    private void setupCustomTabButtons() {
        // Replaces the stock tab strip with a bar of three equal buttons pinned to the bottom of
        // the TabHost's parent. Sizes are dp converted to pixels with the display density: at
        // density 2.0 the 4 dp padding becomes 8 px and the 55 dp button height becomes 110 px.
        if (mTabHost == null) return;
        
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget == null) return;
        
        // Eski tab widget'ını gizle
        tabWidget.setVisibility(View.GONE);
        
        // Buton container oluştur
        LinearLayout buttonContainer = new LinearLayout(this);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setBackgroundColor(0xFFF3F3F3); // Hafif arka plan rengi
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        buttonContainer.setPadding(padding, padding, padding, padding);
        // The generated id gives the programmatically built bar an id of its own.
        buttonContainer.setId(android.view.View.generateViewId());
        
        // Butonları oluştur
        buttonTabYeniKalem = new Button(this);
        buttonTabYeniKalem.setText("Yeni Kalem");
        buttonTabYeniKalem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(0);
            }
        });
        
        buttonTabKalemGirisi = new Button(this);
        buttonTabKalemGirisi.setText("Kalem Girişi");
        buttonTabKalemGirisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(1);
            }
        });
        
        buttonTabKalemler = new Button(this);
        buttonTabKalemler.setText("Kalemler");
        buttonTabKalemler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(2);
            }
        });
        
        // Buton stillerini ayarla
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0,
                (int) (55 * getResources().getDisplayMetrics().density),
            1.0f
        );
        // Width 0 with weight 1.0 splits the bar into three equal columns, and one params object
        // serves all three buttons.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        
        setupStyledButton(buttonTabYeniKalem, "Yeni Kalem");
        setupStyledButton(buttonTabKalemGirisi, "Kalem Girişi");
        setupStyledButton(buttonTabKalemler, "Kalemler");
        
        buttonContainer.addView(buttonTabYeniKalem, params);
        buttonContainer.addView(buttonTabKalemGirisi, params);
        buttonContainer.addView(buttonTabKalemler, params);
        
        // Tab content'in parent'ını bul ve butonları ekle
        ViewGroup tabContentParent = (ViewGroup) mTabHost.getParent();
        // The ALIGN_PARENT_BOTTOM rule set below only positions the bar when this parent is a
        // RelativeLayout.
        if (tabContentParent != null) {
            // Önce eski tab butonlarını kaldır (varsa)
            for (int i = 0; i < tabContentParent.getChildCount(); i++) {
                View child = tabContentParent.getChildAt(i);
                if (child instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) child;
                    // A LinearLayout with exactly three children and a Button first has the shape
                    // of this bar, so a bar from an earlier setup is removed before another is
                    // added.
                    if (ll.getChildCount() == 3 && ll.getChildAt(0) instanceof Button) {
                        tabContentParent.removeView(child);
                    }
                }
            }
            
            // Tab content için alt boşluk bırak (butonlara yer açmak için)
            mTabHost.setPadding(0, 0, 0, (int) (52 * getResources().getDisplayMetrics().density));
            
            // Butonları parent'ın altına hizalayarak ekle
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)
            );
            // The 52 dp bottom padding given to the TabHost just before keeps its content clear of
            // this 50 dp bar.
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            buttonContainer.setLayoutParams(buttonParams);
            tabContentParent.addView(buttonContainer);
            
            // İlk durumda aktif sekmeyi göster
            updateTabButtons();
            
            // Klavye açıkken butonları gizlemek için ViewTreeObserver kullan
            final ViewGroup rootView = tabContentParent;
            final LinearLayout finalBar = buttonContainer;
            
            // Runs on every layout pass of the parent. The hidden height is the root view's height
            // minus the bottom of the visible frame. Example: on a 2000 px screen with a visible
            // bottom of 1200 px, 800 px exceeds the 300 px threshold (15 %), so the bar hides
            // while the keyboard is up and comes back once it closes.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    android.graphics.Rect r = new android.graphics.Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    
                    int screenHeight = rootView.getRootView().getHeight();
                    double keypadHeight = screenHeight - r.bottom;
                    
                    // Ekranin %15'inden fazlasi örtükse klavye açiktir
                    if (keypadHeight > screenHeight * 0.15) {
                        // Klavye açik, butonları gizle
                        finalBar.setVisibility(View.GONE);
                    } else {
                        // Klavye kapali, butonları göster
                        finalBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
    
    // Stilize buton oluştur
    private void setupStyledButton(Button button, String text) {
        button.setText(text);
        // setTextSize with a single argument is measured in sp.
        button.setTextSize(12); // 12sp
        button.setAllCaps(true);
        button.setPadding(0, 0, 0, 0);
    }
    
    // Buton aktiflik durumlarını güncelle (seçili tab devre dışı)
    private void updateTabButtons() {
        // The button of the shown tab is disabled and drawn at full opacity, while the other two
        // stay clickable at 60 % opacity. Example: on tab 1 only Kalem Girişi is disabled.
        if (mTabHost == null || buttonTabYeniKalem == null || buttonTabKalemGirisi == null || buttonTabKalemler == null) return;
        
        int currentTab = mTabHost.getCurrentTab();
        
        // Seçili tab'ın butonu devre dışı, diğerleri aktif
        buttonTabYeniKalem.setEnabled(currentTab != 0);
        buttonTabKalemGirisi.setEnabled(currentTab != 1);
        buttonTabKalemler.setEnabled(currentTab != 2);
        
        // Görsel olarak da belirt (aktifse normal, pasifse soluk)
        buttonTabYeniKalem.setAlpha(currentTab == 0 ? 1.0f : 0.6f);
        buttonTabKalemGirisi.setAlpha(currentTab == 1 ? 1.0f : 0.6f);
        buttonTabKalemler.setAlpha(currentTab == 2 ? 1.0f : 0.6f);
    }
    
    // Ambar seçimi için arama/filtreleme özellikli dialog
    private void showAmbarSearchDialog(final Spinner targetSpinner) {
        try {
            // Both lists must hold items, because a dialog position is mapped back to a spinner
            // position through the indexes of ambarDisplayLabels.
            if (malzemeambarlari == null || malzemeambarlari.isEmpty() || ambarDisplayLabels == null || ambarDisplayLabels.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Ambar listesi boş.", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Her ambar için orijinal index'i ve label'i tutmak için
            final List<Integer> originalIndices = new ArrayList<Integer>();
            // filteredLabels backs the adapter, and originalIndices holds, at the same position,
            // each label's index in ambarDisplayLabels. The two are always cleared and filled
            // together.
            final List<String> filteredLabels = new ArrayList<String>();
            for (int i = 0; i < ambarDisplayLabels.size(); i++) {
                originalIndices.add(Integer.valueOf(i));
                filteredLabels.add(ambarDisplayLabels.get(i));
            }
            
            // Dialog layout'u oluştur
            final android.widget.LinearLayout dialogLayout = new android.widget.LinearLayout(this);
            dialogLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            dialogLayout.setPadding(padding, padding, padding, padding);
            
            // Arama (filtreleme) alanı
            final EditText searchEditText = new EditText(this);
            searchEditText.setHint("Ambar ara (kod / isim)...");
            searchEditText.setSingleLine(true);
            android.widget.LinearLayout.LayoutParams searchParams = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            dialogLayout.addView(searchEditText, searchParams);
            
            // Liste görünümü
            final ListView listView = new ListView(this);
            android.widget.LinearLayout.LayoutParams listParams = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (380 * getResources().getDisplayMetrics().density));
            listParams.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
            dialogLayout.addView(listView, listParams);
            
            // Adapter
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_list_item_1,
                    filteredLabels);
            listView.setAdapter(adapter);
            
            // Dialog
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Ambar Seç")
                    .setView(dialogLayout)
                    .setNegativeButton("Kapat", null)
                    .create();
            
            // Liste tıklama
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Example: with labels [01] Merkez, [02] Şube and [03] Depo, the filter
                        // şube leaves one row, and position 0 maps to original index 1. The
                        // spinner selects the second warehouse, and its selection listener
                        // refreshes the stock card.
                        int originalIndex = originalIndices.get(position);
                        targetSpinner.setSelection(originalIndex);
                    } catch (Exception ignored) {}
                    dialog.dismiss();
                }
            });
            
            // Arama filtreleme
            searchEditText.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                
                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // The filter is a case-insensitive substring match over the whole label, so it
                    // finds both the bracketed code and the name. An empty term restores the full
                    // list.
                    String term = s == null ? "" : s.toString().trim().toLowerCase();
                    filteredLabels.clear();
                    originalIndices.clear();
                    for (int i = 0; i < ambarDisplayLabels.size(); i++) {
                        String label = ambarDisplayLabels.get(i);
                        if (term.isEmpty() ||
                                (label != null && label.toLowerCase().contains(term))) {
                            originalIndices.add(Integer.valueOf(i));
                            filteredLabels.add(label);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            
            // Focus goes to the search field after show(), and the soft keyboard is requested so
            // typing can start at once.
            dialog.show();
            searchEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception ignored) {
            // Sessiz geç
        }
    }
    
    private void setDateTimeField() {
        // The picker opens on today's date. monthOfYear is zero-based, like Calendar.set, and the
        // chosen date is written back in the dd-MM-yyyy form that MerkezeKaydet parses.
        final Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat pickedDate = new SimpleDateFormat("dd-MM-yyyy");
                buttontarih.setText(pickedDate.format(calendar.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }


    private void AmbarlariGetir() {
        List<String> displayLabels = new ArrayList<String>();
        OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
        this.malzemeambarlari = onlineBaglantiService.AmbarlariGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass);

        // Spinner'da "Kod + Ad" gösterimi için label listesi hazırla
        if (malzemeambarlari != null) {
            // Each label is the trimmed code in brackets followed by the trimmed name. Example:
            // code ' 01 ' and name 'Merkez' give [01] Merkez, and an empty code gives just the
            // name. A null list from the service leaves both spinners empty.
            for (MalzemeAmbarlari ambar : malzemeambarlari) {
                String kod = "";
                String adi = "";
                try {
                    kod = ambar.Kodu != null ? ambar.Kodu.trim() : "";
                } catch (Exception ignored) {}
                try {
                    adi = ambar.Adi != null ? ambar.Adi.trim() : "";
                } catch (Exception ignored) {}

                String label;
                if (!kod.isEmpty()) {
                    label = "[" + kod + "] " + adi;
                } else {
                    label = adi;
                }
                displayLabels.add(label);
            }
        }

        // One label is added per warehouse in list order, which keeps ambarDisplayLabels
        // index-aligned with malzemeambarlari.
        this.ambarDisplayLabels = displayLabels;

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, displayLabels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Both spinners share one adapter, so a position means the same warehouse in either of
        // them.
        spinnerAmbarTransferAmbar.setAdapter(dataAdapter);
        spinnerAmbarTransferAmbarGiris.setAdapter(dataAdapter);
    }

    private void MalzemeListeleAra() {
        String term = this.editTextAmbarTransferBarkodu.getText().toString();
        // Terms shorter than three characters are refused before any remote call is made.
        if (term.length() > 2) {
            OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
            this.malzemeler = onlineBaglantiService.MalzemeleriGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass, term);
            if (malzemeler == null) this.malzemeler = new ArrayList<Malzemeler>();
            
            // Stok miktarı 0 olan ürünleri hariç tut
            if (Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle) && !malzemeler.isEmpty()) {
                List<Malzemeler> filtered = new ArrayList<Malzemeler>();
                for (Malzemeler item : malzemeler) {
                    try {
                        Double stok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU =" + sqlMetni(item.MalzemeKodu));
                        if (stok == null || stok > 0.0) {
                            filtered.add(item);
                        }
                    } catch (Exception ex) {
                        // Hata durumunda ürünü göster
                        filtered.add(item);
                    }
                }
                malzemeler = filtered;
            }
            
            MyListAdapter adapter = new MyListAdapter();
            ListView list = (ListView) findViewById(R.id.ListViewAmbarTransferTumMalzemeler);
            list.setAdapter(adapter);
            registerClickCallback();
            // A single hit for a term longer than four characters, such as a full barcode, opens
            // at once.
            if ((malzemeler.size()==1) && term.length()>4)
                PozisyonAc(0);
        } else
            Toast.makeText(getApplicationContext(), "Malzeme Aramak İçin En Az 3 Karakter Girilmelidir.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Searches the local URUNLER table by name, code and both barcode columns, and also by extra
     * barcodes kept in URUNBARKOD, then fills malzemeler for MyListAdapter. An empty search lists
     * every product.
     */
    private void MalzemeListeleAraLocal() {
        Cursor cProd2 = null;
        String aranan = this.editTextAmbarTransferBarkodu.getText().toString();
        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            String tam = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S ";
            String ARAMA = " from URUNLER ";
            String kosul = "";
            // Aranan metin sorguya parametre olarak bağlanır
            String[] aramaArgs = null;
            if (!TextUtils.isEmpty(aranan)) {
                // Wrapping the term as %term% makes each LIKE a substring match. The term is bound
                // as an argument rather than placed in the SQL text.
                String like = "%" + aranan + "%";
                kosul += " where ( ADI LIKE ? ";
                kosul += " OR KODU LIKE ? ";
                kosul += " OR BARKOD1 LIKE ? ";
                kosul += " OR  KODU IN (select KODU FROM URUNBARKOD WHERE BARKOD LIKE ? )  ";
                kosul += " OR BARKOD2 LIKE ? ) ";
                // The query holds eight placeholders, three in the CASE and five in the WHERE
                // clause. All bind the same pattern, so their order does not matter.
                aramaArgs = new String[]{like, like, like, like, like, like, like, like};
            }
            String sorgu;
            
            // MATCHED_BRMSIRA records which unit the matched barcode belongs to: 1 for BARKOD1, 2
            // for BARKOD2, otherwise the BRMSIRA of the first matching URUNBARKOD row. A hit on
            // name or code alone leaves the subquery without a row.
            sorgu = (TextUtils.isEmpty(aranan)
                    ? tam + " , 1 as MATCHED_BRMSIRA "
                    : tam + " , (CASE " +
                    "   WHEN BARKOD1 LIKE ? THEN 1 " +
                    "   WHEN BARKOD2 LIKE ? THEN 2 " +
                    "   ELSE (SELECT BRMSIRA FROM URUNBARKOD WHERE KODU = URUNLER.KODU AND BARKOD LIKE ? LIMIT 1) " +
                    "END) as MATCHED_BRMSIRA ");
            sorgu+=ARAMA + kosul;
            
            // Stok miktarı 0 olan ürünleri hariç tut
            if (Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle)) {
                // The stock filter goes after the search condition and before ORDER BY: as WHERE
                // when there is no condition, as AND otherwise.
                if (kosul.isEmpty()) {
                    sorgu += " WHERE COALESCE(STOK,0) > 0 ";
                } else {
                    sorgu += " AND COALESCE(STOK,0) > 0 ";
                }
            }
            
            // The sort preference orders results by name or by code, and so sets which product a
            // single tap or an auto-open at position 0 takes.
            if (MainActivity.TercihMalzemeAdaGoreSirala) sorgu = sorgu + " ORDER BY ADI"; else sorgu = sorgu + " ORDER BY KODU";
            cProd2 = db.rawQuery(sorgu, aramaArgs);
            startManagingCursor(cProd2);
            if (this.malzemeler == null)  this.malzemeler = new ArrayList<Malzemeler>();
            this.malzemeler.clear();
            Malzemeler ihc;
            while (cProd2.moveToNext()) {
                ihc = new Malzemeler();
                ihc.MalzemeKodu = cProd2.getString(cProd2.getColumnIndexOrThrow("KODU"));
                ihc.MalzemeAdi = cProd2.getString(cProd2.getColumnIndexOrThrow("ADI"));
                try {
                    ihc.KdvOrani = 0.0;
                    // The VAT rate defaults to 0.0 when the column cannot be read.
                    ihc.KdvOrani = cProd2.getDouble(cProd2.getColumnIndexOrThrow("KDVORAN"));
                } catch (Exception e) {
                }
                ihc.Barkod = cProd2.getString(cProd2.getColumnIndexOrThrow("BARKOD1"));
                try {
                    ihc.Barkod2="";
                    ihc.Barkod2 = cProd2.getString(cProd2.getColumnIndexOrThrow("BARKOD2"));
                } catch (Exception e) {
                }
                try {
                    ihc.Brm1="";
                    ihc.Brm1 = cProd2.getString(cProd2.getColumnIndexOrThrow("BRM1"));
                } catch (Exception e) {
                    ihc.Brm1="";
                }
                try {
                    ihc.Brm2="";
                    ihc.Brm2 = cProd2.getString(cProd2.getColumnIndexOrThrow("BRM2"));
                } catch (Exception e) {
                    ihc.Brm2="";
                }
                try {
                    ihc.Brm3="";
                    ihc.Brm3 = cProd2.getString(cProd2.getColumnIndexOrThrow("BRM3"));
                } catch (Exception e) {
                    ihc.Brm3="";
                }
                try {
                    // Multipliers default to 1.0. If reading one column fails, the values read
                    // before the failure stay.
                    ihc.Carpan2 = 1.0;
                    ihc.Carpan3 = 1.0;
                    ihc.Carpan2 = cProd2.getDouble(cProd2.getColumnIndexOrThrow("CARPAN2"));
                    ihc.Carpan3 = cProd2.getDouble(cProd2.getColumnIndexOrThrow("CARPAN3"));
                } catch (Exception e) {
                }
                ihc.Id = 0;
                try {
                    // A value of 0 or less, or a failed read, becomes unit 1. Example: a hit on
                    // BARKOD2 gives BirimSira 2.
                    int sira = cProd2.getInt(cProd2.getColumnIndexOrThrow("MATCHED_BRMSIRA"));
                    if (sira <= 0) sira = 1;
                    ihc.BirimSira = sira;
                } catch (Exception e) {
                    ihc.BirimSira = 1;
                }
                // used when tapping item
                ihc.OkutulanBarkod = aranan;
                // The raw search text is stored even for name searches. KalemEkle and
                // MyListAdapter ignore it only when it equals the product name exactly.
                this.malzemeler.add(ihc);

            }
            // Rows are copied, so the cursor is closed now rather than kept until the activity ends.
            stopManagingCursor(cProd2);
            cProd2.close();
        } catch (Exception ex) {
            // On failure the toast reports the message, and the list below shows whatever
            // malzemeler holds at that point.
            Toast.makeText(getApplicationContext(), "Hata Arama :" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        MyListAdapter adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.ListViewAmbarTransferTumMalzemeler);
        list.setAdapter(adapter);
        // As in the remote search, a sole hit for a term longer than four characters is opened at
        // once.
        if ((malzemeler.size()==1) && aranan.length()>4)    PozisyonAc(0);
        registerClickCallback();
    }

    /**
     * Rebuilds fiskalemlerigecici from TRANSFERDETAY rows still marked AKTARIM 0. The product name
     * comes from URUNLER through a subquery and is null when the code is not found there.
     */
    private void populetaKalemlistesi() {
        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        Cursor cProd = db.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TRANSFERDETAY.URUNKODU ) AS ADI, MIKTAR,BIRIM,CARPAN,KDVORAN,BRMSIRA,BARKOD,ACIKLAMA FROM TRANSFERDETAY WHERE  AKTARIM=0", null);
        startManagingCursor(cProd);
        this.fiskalemlerigecici.clear();
        while (cProd.moveToNext()) {

            Double miktar = 0.0, kdvorani = 0.0, Dovizkuru = 1.0;
            int CpTuruid = 1;
            String malzemekodu = "", malzemeadi = "", Barkod = "", birimadi = "", satirAciklama = "";
            // ID becomes LocalId, which links each restored item to its row for later deletion or
            // merge updates.
            int localId = cProd.getInt(cProd.getColumnIndex("ID"));
            malzemekodu = cProd.getString(cProd.getColumnIndex("URUNKODU"));
            malzemeadi = cProd.getString(cProd.getColumnIndex("ADI"));
            Barkod = cProd.getString(cProd.getColumnIndex("BARKOD"));
            try {
                birimadi = cProd.getString(cProd.getColumnIndex("BIRIM"));
            } catch (Exception ex) { }
            try {
                miktar = cProd.getDouble(cProd.getColumnIndex("MIKTAR"));
            } catch (Exception ex) { }
            try {
                // The row's CARPAN column is read into Dovizkuru and ends up in the item's Carpan.
                // DovizKuru itself is fixed at 1.0 below.
                Dovizkuru =  cProd.getDouble(cProd.getColumnIndex("CARPAN"));
            } catch (Exception ex) { }
            try {
                CpTuruid =  cProd.getInt(cProd.getColumnIndex("BRMSIRA"));
            } catch (Exception ex) { }
            try {
                kdvorani =  cProd.getDouble(cProd.getColumnIndex("KDVORAN"));
            } catch (Exception ex) { }
            try {
                satirAciklama = cProd.getString(cProd.getColumnIndex("ACIKLAMA"));
            } catch (Exception ex) {
                satirAciklama = "";
            }

            FaturaKalemiBasit ihc = new FaturaKalemiBasit();
            // Warehouse codes are not read from the row: restored items take the codes now
            // selected in the spinners, and MerkezeKaydet replaces them again when the slip is
            // sent.
            int selDepIdx = spinnerAmbarTransferAmbar.getSelectedItemPosition();
            int selDepIdxGiris = spinnerAmbarTransferAmbarGiris.getSelectedItemPosition();
            ihc.LocalId=localId;
            ihc.Barkod=Barkod;
            ihc.Brm=birimadi;
            ihc.BrmSira=CpTuruid;
            ihc.Carpan=Dovizkuru;
            ihc.MalzemeKodu=malzemekodu;
            ihc.MalzemeAdi=malzemeadi;
            ihc.DovizKuru=1.0;
            ihc.DovizTuru=1;
            try {
                if ((malzemeambarlari != null) && (malzemeambarlari.size() > 0) && (selDepIdx >= 0) && (selDepIdx < malzemeambarlari.size())) {
                    ihc.DepoKodu = malzemeambarlari.get(selDepIdx).Kodu;
                } else {
                    ihc.DepoKodu = "";
                }
            } catch (Exception e) {
                ihc.DepoKodu = "";
            }
            try {
                if ((malzemeambarlari != null) && (malzemeambarlari.size() > 0) && (selDepIdxGiris >= 0) && (selDepIdxGiris < malzemeambarlari.size())) {
                    ihc.DepoKoduHedef = malzemeambarlari.get(selDepIdxGiris).Kodu;
                } else {
                    ihc.DepoKoduHedef = "";
                }
            } catch (Exception e) {
            }
            // Transfer items carry no discounts, price or work definition, so these fields are
            // zeroed.
            ihc.isk1=0.0;
            ihc.isk2=0.0;
            ihc.isk3=0.0;
            ihc.isk4=0.0;
            ihc.isk5=0.0;
            ihc.isk6=0.0;
            ihc.KdvOrani=kdvorani;
            ihc.Fiyat=0.0;
            ihc.IsTanimId = 0;
            ihc.IsTanimKalemDetayId=0;
            ihc.Miktar = miktar;
            try {
                ihc.SatirAciklama = satirAciklama;
            } catch (Exception ex) {        }
            this.fiskalemlerigecici.add(ihc);
        }
    }

    /**
     * Taps open the product. Any exception from PozisyonAc is caught, so a failing tap has no
     * further effect.
     */
    private void registerClickCallback() {
        ListView malzemelerList = (ListView) findViewById(R.id.ListViewAmbarTransferTumMalzemeler);
        malzemelerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                if (position < 0) return;
                try {
                    PozisyonAc(position);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Turns the open product, the quantity field, the unit spinner and both warehouse spinners
     * into one slip item. It keeps fiskalemleri and TRANSFERDETAY in step, then refreshes the
     * Kalemler list and resets the entry fields for the next scan. Only the add button's handler
     * calls it, after its own quantity check.
     */
    private void KalemEkle() {
        //Ürün bulunup bulunamadığını kontrol et
        if (clickedbelge == null) {
            Toast.makeText(getApplicationContext(), "Lütfen önce bir ürün seçiniz!", Toast.LENGTH_SHORT).show();
            return;
        }

        //Önce aktif miktar sayıya çevrilir
        AktifMiktar = 0.0;
        try {
            // Parsed again so the stored value is the one now in the field; an unparseable value
            // gives 0.0.
            AktifMiktar = Double.parseDouble(editTextAmbarTransferMiktar.getText().toString());
        } catch (Exception ex) {
        }

        // Birim bilgilerini al
        int secilenBirimSira = spinnerAmbarTransferBirim.getSelectedItemPosition() + 1; // 1-based index
        // The stored unit order is the spinner position plus one, so the second listed unit gives
        // 2. Positions count only the non-empty unit names kept by BirimleriGetir. BirimSira from
        // the search is not used here.
        String secilenBirimAdi = "";
        try {
            Object birimObj = spinnerAmbarTransferBirim.getSelectedItem();
            secilenBirimAdi = birimObj != null ? birimObj.toString() : "";
        } catch (Exception ex) {
            secilenBirimAdi = "";
        }

        // Ambar bilgilerini al (çıkış ve varsa giriş)
        int selDepIdx = spinnerAmbarTransferAmbar.getSelectedItemPosition();
        int selDepIdxGiris = spinnerAmbarTransferAmbarGiris.getSelectedItemPosition();

        //Kalem birleştir seçeneği seçili ve aynı ürün varsa miktarı kadar miktarı arttırır
        boolean yeniKalem=true;
        int kalemindex=-1;
        Double kalemiv=0.0;
        // With merging on, an existing item matches when its code equals the open product's code
        // and its unit name contains the selected name. The loop keeps the last match. Example: an
        // item of 3 ADET plus a new 2 ADET yields a replacement item of 5 ADET at the same index.
        if (checkBoxKalemBirlesitir.isChecked()) {
            int sira = 0;
            for (FaturaKalemiBasit bir : fiskalemleri) {
                // Aynı ürün KODU ve seçilen birimle birleşsin (son eşleşen kalem kullanılır)
                if ((secilenBirimAdi != null && !secilenBirimAdi.isEmpty() && bir.Brm.contains(secilenBirimAdi))
                        && (bir.MalzemeKodu.equals(clickedbelge.MalzemeKodu))) {
                    kalemiv = bir.Miktar;
                    yeniKalem = false;
                    kalemindex = sira;
                }
                sira++;
            }
        }

        //Yeni bilgiler listeten seçilen malzemeye atanır
        FaturaKalemiBasit ihc = new FaturaKalemiBasit();
        // The scanned text is used as the item barcode unless it is empty or is just the product
        // name; in those cases the product's BARKOD1 value is used.
        if (clickedbelge.OkutulanBarkod != null
                && !clickedbelge.OkutulanBarkod.isEmpty()
                && !clickedbelge.OkutulanBarkod.equals(clickedbelge.MalzemeAdi)) {
            ihc.Barkod = clickedbelge.OkutulanBarkod;
        } else {
            ihc.Barkod = clickedbelge.Barkod;
        }
        ihc.Brm = secilenBirimAdi;
        ihc.BrmSira = secilenBirimSira;
        // The multiplier is whatever BirimSiraSec last set for the unit selected now.
        ihc.Carpan = AktifCarpan;
        ihc.MalzemeKodu = clickedbelge.MalzemeKodu;
        ihc.MalzemeAdi = clickedbelge.MalzemeAdi;
        ihc.DovizKuru = 1.0;
        ihc.DovizTuru = 1;
        // Ambar bilgileri
        try {
            if ((malzemeambarlari != null) && (malzemeambarlari.size() > 0) && (selDepIdx >= 0) && (selDepIdx < malzemeambarlari.size())) {
                ihc.DepoKodu = malzemeambarlari.get(selDepIdx).Kodu;
            } else {
                ihc.DepoKodu = "";
            }
        } catch (Exception e) {
            ihc.DepoKodu = "";
        }
        try {
            if ((malzemeambarlari != null) && (malzemeambarlari.size() > 0) && (selDepIdxGiris >= 0) && (selDepIdxGiris < malzemeambarlari.size())) {
                ihc.DepoKoduHedef = malzemeambarlari.get(selDepIdxGiris).Kodu;
            } else {
                ihc.DepoKoduHedef = "";
            }
        } catch (Exception e) {
        }
        ihc.isk1 = 0.0;
        ihc.isk2 = 0.0;
        ihc.isk3 = 0.0;
        ihc.isk4 = 0.0;
        ihc.isk5 = 0.0;
        ihc.isk6 = 0.0;
        ihc.KdvOrani = clickedbelge.KdvOrani;
        ihc.Fiyat = 0.0;
        ihc.IsTanimId = 0;
        ihc.IsTanimKalemDetayId = 0;
        try {
            // The line description is whatever the barcode field holds now. After an auto-open on
            // Enter that field has already been cleared, so the description is empty.
            ihc.SatirAciklama = editTextAmbarTransferBarkodu.getText().toString();

        } catch (Exception ex) {      }

        //Yeni kaleme ekleme için aktif miktar değişkeni tanımlanıp bu değişkene atanır
        Double kalemueklenecekmiktar=AktifMiktar;

        //Birleştirme seçili ise ve aynı üründen listede varsa miktarlar toplanır ve aynı kalemdeki miktar arttırılır
        if (yeniKalem == false) {
            // A merge adds the earlier quantity to the new one. The list set call then returns the
            // replaced item, whose LocalId is carried to the new item, so the update below writes
            // to that item's row and no second row is inserted.
            kalemueklenecekmiktar = kalemueklenecekmiktar + kalemiv;
        }
        //Yeni kalem miktarı yeniKalem değişkeni true ise eklenir. Değil ise aynı ürünün miktarına toplanır
        if (yeniKalem)
            ihc.Miktar = kalemueklenecekmiktar;
        else
            ihc.Miktar = kalemueklenecekmiktar;

        //Birleştir seçeneği seçili ise yeni kalem işaretlenmedi ise aynı kalem bulunduğundan o kalemin indexi güncellenir
         if (yeniKalem)
              fiskalemleri.add(ihc);
         else
             ihc.LocalId = fiskalemleri.set(kalemindex, ihc).LocalId;

        //Malzeme listesi liste teipnde database eklenir
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        // The same values serve insert and update, so a merge rewrites every column, TARIH
        // included, which becomes the time of the latest addition.
        ContentValues cv = new ContentValues();

        Date simdikisaat = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        String tarih = sdf.format(simdikisaat);
        cv.put("TRASNFERREF",0);
        cv.put("TARIH", tarih);
        cv.put("URUNKODU", ihc.MalzemeKodu);
        cv.put("BARKOD", ihc.Barkod);
        cv.put("MIKTAR", ihc.Miktar);
        cv.put("BIRIM", ihc.Brm);
        cv.put("CARPAN", ihc.Carpan);
        cv.put("KDVORAN", ihc.KdvOrani);
        cv.put("BRMSIRA", ihc.BrmSira);
        cv.put("AKTARIM", 0);
        cv.put("ACIKLAMA", ihc.SatirAciklama);
        // A new item inserts a pending row and keeps its id. A merged item instead rewrites the
        // merged item's own row, using the merged quantity.
        if (yeniKalem)
            ihc.LocalId = (int) db.insertOrThrow("TRANSFERDETAY", null, cv);
        else
            db.update("TRANSFERDETAY", cv, "ID=?", new String[]{String.valueOf(ihc.LocalId)});

        //Liste ekrana yazılıp taze malzeme görüntülenir
        KabulleriListele();

        // Ekleme sonrası altta bilgi göster ve kısa süre sonra gizle
        try {
            if (TextViewAmbarTransferEklenmisKalemBilgi != null) {
                // The pattern strips a trailing zero fraction: 5.0 shows as 5 and 100.0 as 100,
                // while 2.5 stays as it is.
                String mCikti = String.valueOf(ihc.Miktar).replaceAll("[.]?0+$", "");
                TextViewAmbarTransferEklenmisKalemBilgi.setText("Son eklenen: " + ihc.MalzemeAdi + " | " + mCikti + " " + ihc.Brm);
                TextViewAmbarTransferEklenmisKalemBilgi.setVisibility(android.view.View.VISIBLE);
                // The note hides itself 2500 ms after each addition.
                TextViewAmbarTransferEklenmisKalemBilgi.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try { TextViewAmbarTransferEklenmisKalemBilgi.setVisibility(android.view.View.GONE); } catch (Exception ignored) {}
                    }
                }, 2500);
            }
        } catch (Exception ignored) {}
        //Miktar bölümü temizlenir ve barkod bölümünüz seçilir
        editTextAmbarTransferMiktar.setText("");
        // Clearing both fields and focusing the barcode field readies the screen for the next
        // scan.
        editTextAmbarTransferBarkodu.setText("");
        editTextAmbarTransferBarkodu.requestFocus();

    }

    /**
     * A blank number is replaced with TRF- followed by fourteen digits of the current local time:
     * year, month, day, hour, minute and second run together. The progress dialog stays up until
     * the worker dismisses it on success or mHandler dismisses it on failure. An empty slip is
     * refused with a toast.
     */
    private void Kaydet() {
        // Transfer numarası boşsa otomatik üret (TRF-yyyyMMddHHmmss)
        try {
            if (editTextAmbarTransferNo.getText().toString().trim().isEmpty()) {
                String otomatik = "TRF-" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                editTextAmbarTransferNo.setText(otomatik);
            }
        } catch (Exception ignored) {}

        if (fiskalemleri.size() > 0) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Ambar Fişi Kayıt Ediliyor.. Lütfen bekleyiniz..");
            progressDialog.show();
            MerkezeKaydet();

        } else
            Toast.makeText(getApplicationContext(), "Kalem Bulunmamaktadır!", Toast.LENGTH_SHORT).show();

    }

    private void MerkezeKaydet() {
        final OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();

        Thread t;
        t = new Thread() {

            // Runs on a worker thread, so the remote call does not block the main thread. Results
            // return through mHandler.
            public void run() {
                String turu = editTextAmbarTransferNo.getText().toString();

                // Açıklama alanını al (varsa)
                String ack = "";
                try {
                    if (editTextAmbarTransferAciklama != null) {
                        ack = editTextAmbarTransferAciklama.getText().toString().trim();
                    }
                } catch (Exception ignored) {}
                if (ack == null) ack = "";
                
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date tarih;
                try {
                    // The text was written as dd-MM-yyyy by onCreate or the picker. If it cannot
                    // be parsed, the slip is sent with the current date and time.
                    tarih = sdf.parse(buttontarih.getText().toString());
                    Integer gun = tarih.getDay();
                    Integer ay = tarih.getMonth();
                    Integer yil = tarih.getYear();
                } catch (Exception ex) {
                    // Tarih parse edilemezse bugünün tarihini kullan
                    tarih = new Date();
                }

                // Ürün kayıtlarını istenilen depo kodlarıyla güncelle
                int depIdx = spinnerAmbarTransferAmbar.getSelectedItemPosition();
                int depGirisIdx = spinnerAmbarTransferAmbarGiris.getSelectedItemPosition();
                // Right before sending, every item's source and target codes are replaced with the
                // current spinner selections, so the whole slip moves between one pair of
                // warehouses, whatever was selected when each item was added. If a lookup fails,
                // that item keeps its earlier codes.
                for (int i = 0; i < fiskalemleri.size(); i++) {
                    try {
                        fiskalemleri.get(i).DepoKoduHedef =  malzemeambarlari.get(depGirisIdx).Kodu;
                        fiskalemleri.get(i).DepoKodu =  malzemeambarlari.get(depIdx).Kodu;
                    } catch (Exception ex) {
                    }
                }

                // Malzeme fişini gönder
                // Açıklama boşsa yalnızca "Depo Transfer" kullanılır
                String aciklama = ack.isEmpty() ? "Depo Transfer" : "Depo Transfer - " + ack;
                // The fixed Mobil and Depo arguments and GelenFisTuru go to the service together
                // with the number, date, description and all items.
                boolean sonuc = onlineBaglantiService.MalzemeFisiGonder(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        turu,
                        tarih,
                        aciklama,
                        "Mobil",
                        "Depo",
                        GelenFisTuru,
                        fiskalemleri
                       );

                // On success every TRANSFERDETAY row is deleted and the description cleared.
                // fiskalemleri is not emptied, since finishing the activity discards it.
                if (sonuc) {
                    // İlerleme dialogunu kapat
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Bekleyen transfer kalemlerini sil
                    satisotomasyondb.SorguCalistir("DELETE FROM TRANSFERDETAY ");
                    // Açıklama alanını da temizle
                    try {
                        if (editTextAmbarTransferAciklama != null) {
                            editTextAmbarTransferAciklama.setText("");
                        }
                    } catch (Exception ignored) {}

                    // Başarı mesajı ve yönlendirme
                    mHandler.sendEmptyMessage(0);

                } else {
                    // On failure only the message is sent; the pending rows stay for a retry or
                    // for the next start.
                    mHandler.sendEmptyMessage(1);
                }
            }
        };
        t.start();

    }

    /**
     * A fresh adapter is built each time, so it wraps whatever list fiskalemleri refers to now,
     * even after onCreate reassigns it.
     */
    private void KabulleriListele() {
        // Global adapter
        kabulEdilenAdapter = new MyListAdapterKabulEdilenler();
        ListView list = (ListView) findViewById(R.id.ListViewAmbarTransferEdilenler);
        list.setAdapter(kabulEdilenAdapter);
        registerClickCallbackKabulEdilenler();
    }

    private void registerClickCallbackKabulEdilenler() {
        ListView cartList = (ListView) findViewById(R.id.ListViewAmbarTransferEdilenler);
        cartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                // A tap records the position, and notifyDataSetChanged repaints the rows so the
                // highlight moves to it.
                SeciliKabulEdilenPozisyon = -1;
                if (position >=0) SeciliKabulEdilenPozisyon = position;
                try{
                    if (kabulEdilenAdapter != null) kabulEdilenAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {}
            }
        });

    }

    /**
     * Row view for the Kalemler tab. It reads fiskalemleri directly and runs one local stock query
     * for each row it draws.
     */
    private class MyListAdapterKabulEdilenler extends ArrayAdapter<FaturaKalemiBasit> {

        public MyListAdapterKabulEdilenler() {
            super(AmbarTrasferActivity.this, R.layout.item_ambar_transfer_kalem, fiskalemleri);
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            // Make sure we have a view to work with
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.item_ambar_transfer_kalem,
                        parent, false);
            }

            // The pattern shows at most two decimals and drops trailing zeros: 3.0 shows as 3 and
            // 2.456 as 2.46. Separators follow the default locale's symbols.
            DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.##");

            FaturaKalemiBasit currentMessage = fiskalemleri.get(position);

            String adi = "";
            try { adi = currentMessage.MalzemeAdi != null ? currentMessage.MalzemeAdi : ""; } catch (Exception ignored) {}
            String kod = "";
            try { kod = currentMessage.MalzemeKodu != null ? currentMessage.MalzemeKodu : ""; } catch (Exception ignored) {}
            String barkod = "";
            try { barkod = currentMessage.Barkod != null ? currentMessage.Barkod : ""; } catch (Exception ignored) {}
            String miktarStr = df.format(currentMessage.Miktar);

            // Her ürün için yerel stok bilgisini oku (listeleme esnasında DB sorgusu)
            Double stok = null;
            try {
                // Local stock for the item's escaped code; a null or failed result shows as 0.
                stok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU =" + sqlMetni(kod));
            } catch (Exception ignored) {}
            if (stok == null) stok = 0.0;

            // Modern kart alanlarını bağla
            android.widget.TextView tvAdi = (android.widget.TextView) itemView.findViewById(R.id.tvKalemMalzemeAdi);
            android.widget.TextView tvKodBarkod = (android.widget.TextView) itemView.findViewById(R.id.tvKalemKodBarkod);
            android.widget.TextView tvMiktar = (android.widget.TextView) itemView.findViewById(R.id.tvKalemMiktar);
            android.widget.TextView tvStok = (android.widget.TextView) itemView.findViewById(R.id.tvKalemStok);
            android.widget.TextView tvDepo = (android.widget.TextView) itemView.findViewById(R.id.tvKalemDepo);

            tvAdi.setText(adi);
            tvKodBarkod.setText("["+kod+"] • Barkod: " + barkod);
            tvMiktar.setText("Miktar: " + miktarStr + " " + currentMessage.Brm);
            tvStok.setText("Stok: " + FormatStok(stok));
            // Çıkış → Giriş şeklinde göster
            String cikisUI = currentMessage.DepoKodu != null ? currentMessage.DepoKodu : "";
            String girisUI = currentMessage.DepoKoduHedef != null ? currentMessage.DepoKoduHedef : "";
            // Source and target warehouse codes are shown as source → target. The selected row's
            // background is then set from SeciliKabulEdilenPozisyon.
            tvDepo.setText("Çıkış: " + cikisUI + " → Giriş: " + girisUI);

            // Seçili satırın arka planını belirle
            try { CompactListUiHelper.applySelectionBackground(
                    itemView,
                    position == SeciliKabulEdilenPozisyon);
            } catch (Exception ignored) { }

            return itemView;
        }
    }

    /**
     * Row view for search results in malzemeler, showing name, code, barcode and the first two
     * units.
     */
    private class MyListAdapter extends ArrayAdapter<Malzemeler> {

        public MyListAdapter() {
            super(AmbarTrasferActivity.this, R.layout.item_ambar_transfer_malzeme,
                    malzemeler);
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            // Make sure we have a view to work with
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(
                        R.layout.item_ambar_transfer_malzeme, parent,
                        false);
            }

            DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.##");

            // Gösterilecek malzemeyi al
            Malzemeler currentMessage = malzemeler.get(position);

            String adi = "";
            try { adi = currentMessage.MalzemeAdi; } catch (Exception ignored) {}
            String kod = "";
            try { kod = currentMessage.MalzemeKodu; } catch (Exception ignored) {}
            String barkod = "";
            try { barkod = currentMessage.Barkod; } catch (Exception ignored) {}
            // Okutulan barkod varsa onu göster
            String okutulan = "";
            try { okutulan = currentMessage.OkutulanBarkod; } catch (Exception ignored) {}
            // The scanned text replaces the stored barcode in the row unless it is empty or equals
            // the product name.
            if (okutulan != null && !okutulan.isEmpty() && !okutulan.equals(adi)) {
                barkod = okutulan;
            }
            String b1 = "";
            try { b1 = currentMessage.Brm1 != null ? currentMessage.Brm1 : ""; } catch (Exception ignored) {}
            String b2 = "";
            try { b2 = currentMessage.Brm2 != null ? currentMessage.Brm2 : ""; } catch (Exception ignored) {}

            // Yeni kart düzeni alanları
            android.widget.TextView tvAdi = (android.widget.TextView) itemView.findViewById(R.id.tvMalzemeAdi);
            android.widget.TextView tvKodBarkod = (android.widget.TextView) itemView.findViewById(R.id.tvMalzemeKodBarkod);
            android.widget.TextView tvBirimler = (android.widget.TextView) itemView.findViewById(R.id.tvMalzemeBirimler);

            if (tvAdi != null) tvAdi.setText(adi);
            if (tvKodBarkod != null) tvKodBarkod.setText("["+kod+"] • Barkod: " + barkod);

            // Example: Brm1 ADET and Brm2 KOLI give Birim: ADET • 2.Birim: KOLI. An empty first
            // unit shows as -, and the third unit is not shown.
            String birimlerStr = "Birim: " + (b1.isEmpty() ? "-" : b1);
            if (!b2.isEmpty()) {
                birimlerStr += " • 2.Birim: " + b2;
            }
            if (tvBirimler != null) tvBirimler.setText(birimlerStr);

            return itemView;
        }

    }

    /**
     * Makes malzemeler[pos] the open product. seciliurunkodu is set before BirimleriGetir installs
     * the unit adapter, because the resulting unit selection calls BirimSiraSec, which reads that
     * code to look up the multiplier. AktifCarpan starts at 1.0 for the first unit.
     */
    private void PozisyonAc(int pos) {
        clickedbelge = malzemeler.get(pos);
        seciliurun = clickedbelge.MalzemeAdi;
        seciliurunkodu = clickedbelge.MalzemeKodu;

        AktifCarpan = 1.0;

        String b1 = "", b2 = "", b3 = "";
        try { b1 = clickedbelge.Brm1; } catch (Exception e) {}
        try { b2 = clickedbelge.Brm2; } catch (Exception e) {}
        try { b3 = clickedbelge.Brm3; } catch (Exception e) {}
        BirimleriGetir(b1, b2, b3);

        AktifBirimSira = clickedbelge.BirimSira;
        // A default only; KalemEkle parses the quantity field again.
        AktifMiktar = 1.0;

        // Yerel stok okunur; sonuç kullanılmaz
        try {
            satisotomasyondb.SqlOkuDouble(
                    "SELECT STOK FROM URUNLER WHERE  KODU =" + sqlMetni(clickedbelge.MalzemeKodu));
        } catch (Exception ignored) {}

        DecimalFormat dft = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        dft.applyPattern("#,###,###,###.##");

        // Miktar alanına odaklan
        editTextAmbarTransferMiktar.requestFocus();
        
        // Stok bilgisi spinner seçimine göre güncellenecek
        StokBilgisiniGuncelle();
    }
    
    // Stok bilgisini güncelle (seçili ürün için)
    private void StokBilgisiniGuncelle() {
        // Shows the open product's stock in the selected source and target warehouses, fetched
        // from the service in the background. The names appear at once with ... placeholders until
        // the results arrive.
        try {
            if (cardAmbarTransferStokBilgi == null) return;
            
            if (clickedbelge == null) {
                cardAmbarTransferStokBilgi.setVisibility(android.view.View.GONE);
                return;
            }
            
            // Ambar listesi kontrolü
            if (malzemeambarlari == null || malzemeambarlari.isEmpty()) {
                cardAmbarTransferStokBilgi.setVisibility(android.view.View.GONE);
                return;
            }
            
            int cikisDepIdx = spinnerAmbarTransferAmbar.getSelectedItemPosition();
            int girisDepIdx = spinnerAmbarTransferAmbarGiris.getSelectedItemPosition();
            
            // Geçersiz seçimde kart olduğu gibi bırakılır
            if (cikisDepIdx < 0 || cikisDepIdx >= malzemeambarlari.size() ||
                girisDepIdx < 0 || girisDepIdx >= malzemeambarlari.size()) {
                return;
            }
            
            final String malzemeKodu = clickedbelge.MalzemeKodu;
            final String cikisAmbarKodu = malzemeambarlari.get(cikisDepIdx).Kodu;
            final String girisAmbarKodu = malzemeambarlari.get(girisDepIdx).Kodu;
            final String cikisAmbarAdi = malzemeambarlari.get(cikisDepIdx).Adi;
            final String girisAmbarAdi = malzemeambarlari.get(girisDepIdx).Adi;
            
            // Ambar isimlerini göster
            cardAmbarTransferStokBilgi.setVisibility(android.view.View.VISIBLE);
            textViewAmbarTransferCikisAmbarAd.setText(cikisAmbarAdi != null ? cikisAmbarAdi : "-");
            textViewAmbarTransferGirisAmbarAd.setText(girisAmbarAdi != null ? girisAmbarAdi : "-");
            
            // Loading göster
            textViewAmbarTransferCikisStok.setText("...");
            textViewAmbarTransferGirisStok.setText("...");
            
            // Asenkron olarak stokları getir
            new android.os.AsyncTask<Void, Void, double[]>() {
                @Override
                protected double[] doInBackground(Void... params) {
                    // Both entries start at 0, so a failure leaves 0 for every value not yet
                    // fetched. When source and target share a code, the second call is skipped and
                    // the first value reused.
                    double[] stoklar = new double[2]; // [0]=çıkış stok, [1]=giriş stok
                    try {
                        OnlineBaglantiService service = new OnlineBaglantiService();
                        stoklar[0] = service.MalzemeAmbardakiStokGetir(
                                MainActivity.Webserviceusername,
                                MainActivity.Webservicepass,
                                MainActivity.PlasiyerKodu,
                                malzemeKodu,
                                cikisAmbarKodu);
                        // Giriş ambarı farklı değilse aynı stoğu kullan
                        if (!cikisAmbarKodu.equals(girisAmbarKodu)) {
                            stoklar[1] = service.MalzemeAmbardakiStokGetir(
                                    MainActivity.Webserviceusername,
                                    MainActivity.Webservicepass,
                                    MainActivity.PlasiyerKodu,
                                    malzemeKodu,
                                    girisAmbarKodu);
                        } else {
                            stoklar[1] = stoklar[0];
                        }
                    } catch (Exception ignored) {}
                    return stoklar;
                }
                
                @Override
                protected void onPostExecute(double[] stoklar) {
                    try {
                        // onPostExecute runs on the main thread, so the text views can be updated
                        // here.
                        textViewAmbarTransferCikisStok.setText(FormatStok(stoklar[0]));
                        textViewAmbarTransferGirisStok.setText(FormatStok(stoklar[1]));
                    } catch (Exception ignored) {}
                }
            }.execute();
            
        } catch (Exception ignored) {}
    }
    
    // Stok formatlama
    private static String FormatStok(double d) {
        // Whole numbers print without a fraction, other values with two decimals and a dot
        // whatever the locale: 12.0 gives 12 and 3.456 gives 3.46. Infinity takes the two-decimal
        // branch and prints Infinity; NaN fails the equality test and prints NaN.
        try {
            if (d == Math.floor(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            } else {
                return String.format(java.util.Locale.US, "%.2f", d);
            }
        } catch (Exception e) {
            return String.valueOf(d);
        }
    }

    /**
     * Builds the unit spinner from up to three names. The literal text anyType{} and surrounding
     * spaces are removed, empty names are skipped, and ADET alone is offered when none remain.
     * Example: ADET, empty, KOLI gives ADET and KOLI.
     */
    private void BirimleriGetir(String b1, String b2, String b3) {
        ArrayList<String> BirimlerListesiBasit = new ArrayList<String>();
        b1 = b1 == null ? "" : b1.replace("anyType{}", "").trim();
        b2 = b2 == null ? "" : b2.replace("anyType{}", "").trim();
        b3 = b3 == null ? "" : b3.replace("anyType{}", "").trim();
        if (!b1.isEmpty()) BirimlerListesiBasit.add(b1);
        if (!b2.isEmpty()) BirimlerListesiBasit.add(b2);
        if (!b3.isEmpty()) BirimlerListesiBasit.add(b3);
        if (BirimlerListesiBasit.isEmpty()) BirimlerListesiBasit.add("ADET");

        ArrayAdapter<String> dataAdapterBasit = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, BirimlerListesiBasit);
        dataAdapterBasit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAmbarTransferBirim.setAdapter(dataAdapterBasit);
    }

    /**
     * Turns the zero-based spinner position into the one-based unit order, so position 1 becomes
     * 2.
     */
    private void BirimDegistir() {
        try {
            if (spinnerAmbarTransferBirim.getSelectedItem() != null) {
                String bimAdi = spinnerAmbarTransferBirim.getSelectedItem().toString();
                int bimSira = spinnerAmbarTransferBirim.getSelectedItemPosition() + 1;
                BirimSiraSec(bimSira);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order 1 keeps the multiplier at 1.0. Orders 2 and 3 read CARPAN2 or CARPAN3 of the open
     * product from URUNLER, and a result of 0 falls back to 1.0. Example: order 2 with CARPAN2 of
     * 12 gives 12.
     */
    private void BirimSiraSec(int birimsira) {
        AktifCarpan = 1.0;
        if (birimsira == 2)
            AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU=" + sqlMetni(seciliurunkodu));
        else if (birimsira == 3)
            AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU=" + sqlMetni(seciliurunkodu));
        if (AktifCarpan == 0) AktifCarpan = 1.0;
    }

    // Metin değerini SQL metin sabiti olarak tırnaklar
    private static String sqlMetni(String deger) {
        // sqlEscapeString wraps the text in single quotes and doubles any quote inside, so O'K
        // becomes 'O''K'. A null argument becomes the text null through String.valueOf and is
        // quoted like any other text.
        return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
    }

    /**
     * Shows the custom error layout with the given message. ColorDrawable(0) makes the window
     * background fully transparent, leaving only the inflated layout visible. Closing it clears
     * the barcode field and gives it focus for the next scan.
     */
    private void showErrorDialog(String message) {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        View layoutView = LayoutInflater.from(this).inflate(R.layout.layout_error_dailog, null);
        dialogBuilder.setView(layoutView);
        final TextView textTitle = layoutView.findViewById(R.id.textTitle);
        textTitle.setText(getResources().getString(R.string.error_title));
        final TextView textMessage = layoutView.findViewById(R.id.textMessage);
        textMessage.setText(message);
        final Button actionButton = layoutView.findViewById(R.id.buttonAction);
        actionButton.setText(getResources().getString(R.string.okay));
        final androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        layoutView.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Dialog kapanınca barkod alanını temizle ve focus ver
                editTextAmbarTransferBarkodu.setText("");
                editTextAmbarTransferBarkodu.requestFocus();
            }
        });
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
    }
}
