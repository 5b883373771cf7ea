/*
 * Runs a three-tab Android screen that builds the line items of a document whose type number
 * arrives in the intent extras, then sends the header and lines to OnlineBaglantiService in one
 * call. The user picks a cari through a search dialog, then scans or types a material search that
 * runs against the service or the local URUNLER table, and chooses unit, warehouse and quantity.
 * KalemEkle validates each entry before kalemEkleDevam appends it to malkabulkalemleri. Outside
 * edit mode every added, edited or deleted line is mirrored into the local IRSALIYEDETAY table, so
 * an unsent list can be restored on the next visit, and the table is cleared after a successful
 * save. For type 18 a stock card and a price check guard each line, and type 11 can ask for an SKT
 * date; number, carrier, cari and line loading run on background threads that post back with
 * runOnUiThread, while saving reports through mHandler.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All screen state lives in instance fields that the handlers below share. clickedbelge is the
 * current material, malkabulkalemleri is the line list, and cariler, malzemeambarlari,
 * sevkAdresleri and the carrier lists are indexed in step with the positions of their spinners.
 */
public class YeniIrsaliyeActivity extends AppCompatActivity   {

    /**
     * Built by setDateTimeField in onCreate and shown by the date button, so the button must not
     * be tapped before onCreate has run that setup.
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog sktDatePickerDialog;
    /**
     * Chosen SKT date as "dd-MM-yyyy", or empty for none. It is cleared on every material
     * selection in PozisyonAc and after every added line by sktSifirla, so a date never carries
     * over to the next material.
     */
    private String seciliSktTarihi = "";
    /**
     * Warehouse spinner position parked while the SKT picker is open; -1 means no line is waiting.
     * The picker's date callback takes the value, resets it and continues with kalemEkleDevam. If
     * the picker is cancelled, the value stays set until the next PozisyonAc resets it.
     */
    private int pendingKalemAmbarsira = -1;
    /**
     * Last part of the selected cari code when it has the "120.03.x" form, otherwise empty;
     * cariSecildiIsle sets it and uses it for the target-warehouse toast.
     */
    private String seciliCariHedefAmbarKodu = "";
    /**
     * The aktif* stock values come from the last parsed "OK|" reply of MalzemeSevkStokHesapla.
     * Null means unknown, and in that case KalemEkle skips the limit check entirely.
     */
    private Double aktifKaynakStok = null;
    private Double aktifHedefStok = null;
    private Double aktifGuvenliStok = null;
    private Double aktifMaxStok = null;
    /**
     * Quantity limit that KalemEkle compares against for type 18, with a 0.0001 tolerance.
     */
    private Double aktifSevkEdilebilirMiktar = null;
    /**
     * Free text from the eighth field of the stock reply; it is appended to the limit warning.
     */
    private String aktifSevkStokMesaj = "";
    /**
     * Two-step guard for exceeding the limit: the first over-limit attempt only warns and sets
     * this flag, and the second attempt asks for confirmation. It resets on a new material, on a
     * fresh stock reply, on an in-limit quantity and after confirming.
     */
    private boolean sevkLimitAsimUyarildi = false;
    /**
     * Row of the material list drawn with the highlight colour; -1 clears the highlight when a new
     * search starts.
     */
    private int seciliListePozisyon = -1;
    /**
     * Set only while handleBarcodeSubmit runs its search, so a nested submit during that call
     * returns at once.
     */
    private boolean isBarcodeProcessing = false;
    /**
     * True only while irsaliyeKayitListener re-runs the search after a card is saved, so an empty
     * result does not reopen the "barcode not found" dialog.
     */
    private boolean suppressBarkodBulunamadi = false;
    /**
     * Time of the last accepted Enter in the barcode field, compared against BARCODE_DEBOUNCE_MS.
     */
    private long lastBarcodeHandledTs = 0;
    /**
     * Edit mode comes from the "DuzenleMod" extra. It skips the local IRSALIYEDETAY mirroring,
     * locks the document number and routes the save to IrsaliyeGuncelleDetay.
     */
    private boolean duzenleMod = false;
    /**
     * Id of the document being edited; 0 or less means no lines are loaded and a new document is
     * sent even when duzenleMod is true.
     */
    private int irsaliyeFisId = 0;

    /**
     * Example: two Enter events 150 ms apart count as one submit, while 250 ms apart they count as
     * two.
     */
    private static final long BARCODE_DEBOUNCE_MS = 200;
    /**
     * Upper bound checked in KalemEkle; 100000000 is rejected with a toast, while 99999999 passes.
     */
    private static final double MAX_QTY = 99999999d;
    /**
     * Bound to the main looper so the delayed focus requests run on the UI thread after layout and
     * dialogs settle.
     */
    private final Handler focusHandler = new Handler(Looper.getMainLooper());

    private View cardSevkStokBilgi;
    private TextView TextViewMalKabulEklenmisKalemBilgi;
    private TextView textViewSevkKaynakAmbarAd;
    private TextView textViewSevkKaynakStok;
    private TextView textViewSevkHedefAmbarAd;
    private TextView textViewSevkHedefStok;
    private TextView textViewSevkMinStok;
    private TextView textViewSevkMaxStok;
    private TextView textViewSevkEdilebilirStok;
    private TextView textViewSevkStokMesaj;

    private Button buttontarih;
    /**
     * Shared by line loading in edit mode and by saving. mHandler dismisses it on failure, and the
     * success path of MerkezeKaydet dismisses it before posting.
     */
    ProgressDialog progressDialog;
    private Button buttonMalKabulCariBul;
    private Button buttonMalKabulCariMarket;
    private Button buttonMalKabulBaslikTamam;
    private Button buttonMalKabulMalzemeEkle;
    private Button buttonMalKabulKaydet;
    private Button buttonMalKabulSil;
    private Button buttonMAlKabulBarkodSil;
    private Button buttonMalKabulBarkoduBul;
    private Button buttonMalKabulSkt;
    private View layoutMalKabulSktSatir;



    TabHost mTabHost;
    String seciliurun;
    /**
     * Currently selected material, set by PozisyonAc and cleared by each new search. KalemEkle,
     * the stock card and the price check all read it.
     */
    Malzemeler clickedbelge;
    String seciliurunkodu;
    private EditText editTextMalKabulNo;
    private EditText editTextMalKabulCariAra;
    private EditText editTextMalKabulMiktar;
    private EditText editTextMalKabulBarkodu;
    private CheckBox checkBoxMerkezdeAraIrsaliye;
    /**
     * Quantity parsed from the quantity field, or written back from the stock reply; values of 0
     * or less are rejected before a line is built.
     */
    Double AktifMiktar;
    private Spinner spinnerMalKabulCariHesap;
    private Spinner spinnerMalKabulCariHesapSevk;
    private Spinner spinnerMalKabulBirim;
    private Spinner spinnerMalKabulAmbar;
    private Spinner spinnerMalKabulTasiyiciFirma;
    private Spinner spinnerMalKabulTasiyiciPersonel;
    private List<TasiyiciFirma> tasiyiciFirmalari = new ArrayList<TasiyiciFirma>();
    private List<TasiyiciPersonel> tasiyiciPersoneller = new ArrayList<TasiyiciPersonel>();

    /**
     * Unit multiplier for the chosen unit position: 1 for the first unit, otherwise CARPAN2 or
     * CARPAN3 from URUNLER, with 0 turned into 1.
     */
    Double AktifCarpan;
    /**
     * Unit position taken from the search match (MATCHED_BRMSIRA on the local path); it is stored
     * here but not applied to the unit spinner.
     */
    int AktifBirimSira;
    private TextView TextViewMalKabulSeciliMalzeme;
    /**
     * Document type number that drives every branch: 18 for isSatisIrsaliyesi, 11 and 13 for
     * isAlimIrsaliyesi, 16, 18 and 19 for satisIrsaliyesiTuru, and 16, 18 and 27 for the
     * zero-stock filter.
     */
    int GelenIrsaliyeTuru;
    /**
     * Index into malkabulkalemleri used by the delete button; it starts at Java's default 0, is
     * set by a row tap and becomes -1 after a delete.
     */
    int SeciliKabulEdilenPozisyon;
    private Bundle gelenveriler;

    TabHost.TabSpec tab1;
    TabHost.TabSpec tab2;
    TabHost.TabSpec tab3;
    /**
     * Cari search result that the main cari spinner was built from, so spinner position i is
     * cariler.get(i).
     */
    private List<Cariler> cariler = new ArrayList<Cariler>();
    /**
     * Delivery addresses of the current cari, aligned with the positions of
     * spinnerMalKabulCariHesapSevk.
     */
    private List<CariSevkAdresleri> sevkAdresleri = new ArrayList<CariSevkAdresleri>();
    /**
     * Current material search result; MyListAdapter wraps whichever list object this field held
     * when the adapter was created.
     */
    private List<Malzemeler> malzemeler = new ArrayList<Malzemeler>();
    /**
     * Lines of the document being built, and the list that is sent on save;
     * MyListAdapterKabulEdilenler renders it directly.
     */
    private List<FaturaKalemiBasit> malkabulkalemleri = new ArrayList<FaturaKalemiBasit>();
    /**
     * Staging list of unsent rows read from IRSALIYEDETAY, copied into malkabulkalemleri only if
     * the user chooses to continue.
     */
    private List<FaturaKalemiBasit> malkabulkalemlerigecici = new ArrayList<FaturaKalemiBasit>();
    /**
     * Warehouses from the service, in the same order as the warehouse spinner items; null when the
     * service returned nothing.
     */
    private List<MalzemeAmbarlari> malzemeambarlari = new ArrayList<MalzemeAmbarlari>();
    /**
     * Local database holding URUNLER, URUNBARKOD and the IRSALIYEDETAY line mirror.
     */
    private Veritabani satisotomasyondb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Prevents the display from sleeping during continuous scanning.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mal_kabul);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // getExtras returns null when no extras were sent; getInt on null then throws, and the
        // catch falls back to type 18. If extras exist but the key is missing, getInt returns 0
        // instead.
        gelenveriler = getIntent().getExtras();
        try {
            GelenIrsaliyeTuru = gelenveriler.getInt("IrsaliyeTuru");
        } catch (Exception e) {
            GelenIrsaliyeTuru = 18;
        }
        // Both reads check gelenveriler for null because the try above may have caught exactly
        // that case.
        duzenleMod = gelenveriler != null && gelenveriler.getBoolean("DuzenleMod", false);
        irsaliyeFisId = gelenveriler != null ? gelenveriler.getInt("IrsaliyeFisId", 0) : 0;
        if (duzenleMod && gelenveriler != null && gelenveriler.getInt("IrsaliyeTuru", 0) > 0) {
            GelenIrsaliyeTuru = gelenveriler.getInt("IrsaliyeTuru", GelenIrsaliyeTuru);
        }
        // Sets the title now, and duzenleModBaslat sets it again later once edit mode is known to
        // be set up.
        irsaliyeBaslikGuncelle();




        satisotomasyondb = new Veritabani(this);
        buttontarih = (Button) findViewById(R.id.buttonMalKabulTarih);
        buttontarih.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        // The "dd-MM-yyyy" text on the date button is what IrsaliyeHelper.parseTarih later reads
        // in MerkezeKaydet, so both date pickers write the same pattern.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date today = new Date();
        buttontarih.setText(sdf.format(today.getTime()));

        mTabHost = (TabHost) findViewById(R.id.tabhostyeniMalKabul);
        mTabHost.setup();

        // Tabs are indexed by the order of addTab: "Yeni Kalem" is 0, "Kalem Girişi" (tab3) is 1
        // and "Kalemler" (tab2) is 2. Every setCurrentTab call below relies on that order.
        tab1 = mTabHost.newTabSpec("Yeni Kalem");
        tab1.setContent(R.id.tabYeniMalKabul);
        tab1.setIndicator("Yeni Kalem");
        mTabHost.addTab(tab1);

        tab3 = mTabHost.newTabSpec("Kalem Girişi");
        tab3.setContent(R.id.tabYeniMalKabulKalem);
        tab3.setIndicator("Kalem Girişi");
        mTabHost.addTab(tab3);

        tab2 = mTabHost.newTabSpec("Kalemler");
        tab2.setContent(R.id.tabGirilenMalKabul);
        tab2.setIndicator("Kalemler");
        mTabHost.addTab(tab2);
        // Focus blocking runs before the custom buttons replace the tab widget, so keys from the
        // barcode field never move focus onto a tab.
        guardTabFocus();
        setupCustomTabButtons();



        setDateTimeField();



        buttonMalKabulCariBul = (Button) findViewById(R.id.buttonMalKabulCariBul);
        buttonMalKabulCariBul.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showCariSearchDialog();
            }
        });

        buttonMalKabulCariMarket = (Button) findViewById(R.id.buttonMalKabulCariMarket);
        buttonMalKabulCariMarket.setOnClickListener(v -> showCariSearchDialog(true));
        // Boolean.TRUE.equals treats a null preference as off.
        if (Boolean.TRUE.equals(MainActivity.TercihMarketCariModu)) {
            buttonMalKabulCariMarket.setVisibility(View.VISIBLE);
        } else {
            buttonMalKabulCariMarket.setVisibility(View.GONE);
        }

        buttonMalKabulBaslikTamam = (Button) findViewById(R.id.buttonMalKabulBaslikTamam);
        buttonMalKabulBaslikTamam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTabHost.setCurrentTab(1);
            }
        });

        checkBoxMerkezdeAraIrsaliye = (CheckBox) findViewById(R.id.checkBoxMerkezdeAraIrsaliye);
        // Online search is preselected for purchase and type 18 documents; for 11 and 13,
        // shouldSearchOnline searches online even if the box is unchecked.
        if (isAlimIrsaliyesi() || isSatisIrsaliyesi()) {
            checkBoxMerkezdeAraIrsaliye.setChecked(true);
        }

        buttonMalKabulKaydet = (Button) findViewById(R.id.buttonMalKabulKaydet);
        buttonMalKabulKaydet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Kaydet();
            }
        });
        buttonMAlKabulBarkodSil = (Button) findViewById(R.id.buttonMAlKabulBarkodSil);
        buttonMAlKabulBarkodSil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                editTextMalKabulBarkodu.setText("");
                ensureBarcodeFocus();
            }
        });
        buttonMalKabulSil = (Button) findViewById(R.id.buttonMalKabulSil);
        // Deletes the line at SeciliKabulEdilenPozisyon from the local mirror first, while its
        // LocalId is still reachable, then from memory, and then redraws the list.
        buttonMalKabulSil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SeciliKabulEdilenPozisyon >= 0 && SeciliKabulEdilenPozisyon < malkabulkalemleri.size()) {
                    FaturaKalemiBasit silinecek = malkabulkalemleri.get(SeciliKabulEdilenPozisyon);
                    sepetKalemSilDb(silinecek);
                    malkabulkalemleri.remove(SeciliKabulEdilenPozisyon);
                    SeciliKabulEdilenPozisyon=-1;
                    KabulleriListele();
                } else {
                    Toast.makeText(getApplicationContext(),"Lütfen silinecek kalemi seçiniz!" ,Toast.LENGTH_SHORT).show();
                }

            }
        });
        buttonMalKabulBarkoduBul = (Button) findViewById(R.id.buttonMalKabulBarkoduBul);
        buttonMalKabulBarkoduBul.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same online or local choice as the Enter path in handleBarcodeSubmit, but
                // without its debounce.
                if (shouldSearchOnline()) {
                    MalzemeListeleAra();
                } else {
                    MalzemeListeleAraLocal();
                }

            }
        });

        editTextMalKabulNo = (EditText) findViewById(R.id.editTextMalKabulNo);
        // New documents get a number. Types 16, 18 and 19 show "..." while satisIrsaliyeNoYukle
        // fetches one in the background, and Kaydet and MerkezeKaydet treat "..." as empty; other
        // types are filled locally by IrsaliyeHelper. In edit mode duzenleModBaslat fills the
        // field instead.
        if (!duzenleMod) {
            if (satisIrsaliyesiTuru(GelenIrsaliyeTuru)) {
                editTextMalKabulNo.setText("...");
                satisIrsaliyeNoYukle();
            } else {
                IrsaliyeHelper.otomatikNoDoldur(this, editTextMalKabulNo, GelenIrsaliyeTuru);
            }
        }
        editTextMalKabulCariAra = (EditText) findViewById(R.id.editTextMalKabulCariAra);
        editTextMalKabulCariAra.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down Enter is handled, so a single key press does not open the search
            // twice.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                showCariSearchDialog();
                return true;
            }
            return false;
        });
        // Mal Kabul Miktar Bilgileri
        editTextMalKabulMiktar = (EditText) findViewById(R.id.editTextMalKabulMiktar);
        // Enter in the quantity field runs the same path as the add button, including its zero
        // check.
        editTextMalKabulMiktar.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (buttonMalKabulMalzemeEkle != null) {
                    buttonMalKabulMalzemeEkle.performClick();
                }
                return true;
            }
            return false;
        });
        TextViewMalKabulSeciliMalzeme = (TextView) findViewById(R.id.TextViewMalKabulSeciliMalzeme);
        TextViewMalKabulEklenmisKalemBilgi = (TextView) findViewById(R.id.TextViewMalKabulEklenmisKalemBilgi);
        cardSevkStokBilgi = findViewById(R.id.cardSevkStokBilgi);
        textViewSevkKaynakAmbarAd = (TextView) findViewById(R.id.textViewSevkKaynakAmbarAd);
        textViewSevkKaynakStok = (TextView) findViewById(R.id.textViewSevkKaynakStok);
        textViewSevkHedefAmbarAd = (TextView) findViewById(R.id.textViewSevkHedefAmbarAd);
        textViewSevkHedefStok = (TextView) findViewById(R.id.textViewSevkHedefStok);
        textViewSevkMinStok = (TextView) findViewById(R.id.textViewSevkMinStok);
        textViewSevkMaxStok = (TextView) findViewById(R.id.textViewSevkMaxStok);
        textViewSevkEdilebilirStok = (TextView) findViewById(R.id.textViewSevkEdilebilirStok);
        textViewSevkStokMesaj = (TextView) findViewById(R.id.textViewSevkStokMesaj);
        spinnerMalKabulBirim = (Spinner) findViewById(R.id.spinnerMalKabulBirim);

        spinnerMalKabulCariHesap = (Spinner) findViewById(R.id.spinnerMalKabulCariHesap);
        spinnerMalKabulCariHesapSevk = (Spinner) findViewById(R.id.spinnerMalKabulCariHesapSevk);
        spinnerMalKabulTasiyiciFirma = (Spinner) findViewById(R.id.spinnerMalKabulTasiyiciFirma);
        spinnerMalKabulTasiyiciPersonel = (Spinner) findViewById(R.id.spinnerMalKabulTasiyiciPersonel);
        // Spinner position indexes cariler because both come from the same list. An empty cariler
        // still clears the address spinner through SevkAdresGetir(""). For type 18 with a material
        // chosen, the stock card is reloaded because it depends on the cari.
        spinnerMalKabulCariHesap.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String buyerID = "";
                if (cariler.size() > 0) {
                    Cariler secili = cariler.get(position);
                    buyerID = secili.CariKodu;
                    cariSecildiIsle(secili);
                    SevkAdresGetir(buyerID);
                } else {
                    SevkAdresGetir(buyerID);
                }
                if (isSatisIrsaliyesi() && clickedbelge != null) {
                    sevkStokBilgiYukle();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Every unit change, including the automatic selection after BirimleriGetir sets a new
        // adapter, recalculates AktifCarpan.
        spinnerMalKabulBirim.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BirimDegistir();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                BirimDegistir();
            }

        });

        spinnerMalKabulAmbar = (Spinner) findViewById(R.id.spinnerMalKabulAmbar);
        layoutMalKabulSktSatir = findViewById(R.id.layoutMalKabulSktSatir);
        buttonMalKabulSkt = (Button) findViewById(R.id.buttonMalKabulSkt);
        // The SKT views are looked up with null checks because the layout may omit them.
        if (buttonMalKabulSkt != null) {
            buttonMalKabulSkt.setOnClickListener(v -> {
                if (sktDatePickerDialog != null) {
                    sktDatePickerDialog.show();
                }
            });
        }
        setSktDateTimeField();

        buttonMalKabulMalzemeEkle = (Button) findViewById(R.id.buttonMalKabulMalzemeEkle);
        buttonMalKabulMalzemeEkle.setOnClickListener(new OnClickListener() {

            @Override

            public void onClick(View view) {
                // This pre-check rejects exactly 0 and unparsable text (which stays 0.0);
                // negatives and the upper bound are left to KalemEkle.
                AktifMiktar = 0.0;
                try {
                    AktifMiktar = Double.parseDouble(editTextMalKabulMiktar.getText().toString());
                } catch (Exception ex) {

                }
                if (AktifMiktar == 0.0) {
                    Toast.makeText(getApplicationContext(), "Miktar 0 (Sıfır) Girilemez!", Toast.LENGTH_SHORT).show();

                } else {

                    KalemEkle();
                }
            }

        });

        editTextMalKabulBarkodu = (EditText) findViewById(R.id.editTextMalKabulBarkodu);
        // Enter submits the barcode search; returning true from handleBarcodeSubmit consumes the
        // key so the field does not receive a newline.
        editTextMalKabulBarkodu.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                return handleBarcodeSubmit();
            }
            return false;
        });
        ensureBarcodeFocus();

        // Warehouses are loaded directly on this thread before the warehouse listener is attached,
        // so the first automatic selection finds malzemeambarlari filled. Carriers load in the
        // background.
        AmbarlariGetir();
        tasiyiciListeleriYukle();

        // A warehouse change for type 18 reloads the stock card, since sevkable stock is computed
        // per source warehouse.
        spinnerMalKabulAmbar.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isSatisIrsaliyesi() && clickedbelge != null) {
                    sevkStokBilgiYukle();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Edit mode loads the existing document from the service; otherwise unsent local lines of
        // this type are offered for restore.
        if (duzenleMod) {
            duzenleModBaslat();
        } else {
            sepetGeriYukleSor();
        }
    }

    /**
     * Focus is requested after 120 ms rather than at once, so it lands after tab switches, list
     * refreshes or dialog dismissals that would otherwise take it back. The cursor moves to the
     * end so further scanned text appends.
     */
    private void ensureBarcodeFocus() {
        if (editTextMalKabulBarkodu == null) {
            return;
        }
        focusHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editTextMalKabulBarkodu != null) {
                    editTextMalKabulBarkodu.requestFocus();
                    editTextMalKabulBarkodu.setSelection(editTextMalKabulBarkodu.getText().length());
                }
            }
        }, 120);
    }

    /**
     * Makes the tab widget and every tab view unfocusable so hardware keys stay in the input
     * fields. Each tab change refocuses the barcode field and refreshes the enabled state of the
     * custom tab buttons.
     */
    private void guardTabFocus() {
        if (mTabHost == null) {
            return;
        }
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget != null) {
            tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int count = tabWidget.getTabCount();
            for (int i = 0; i < count; i++) {
                View tabView = tabWidget.getChildTabViewAt(i);
                if (tabView != null) {
                    tabView.setFocusable(false);
                    tabView.setFocusableInTouchMode(false);
                }
            }
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                ensureBarcodeFocus();
                updateTabButtons();
            }
        });
    }

    /**
     * Returns true in every case so the Enter key is consumed. Examples: an Enter within 200 ms of
     * the last accepted one, a submit while a search is already running, or a blank field all do
     * nothing. Any exception from the search is shown as a toast, and the processing flag is
     * cleared in finally.
     */
    private boolean handleBarcodeSubmit() {
        long now = System.currentTimeMillis();
        if (now - lastBarcodeHandledTs < BARCODE_DEBOUNCE_MS) {
            return true;
        }
        // The timestamp is taken before the busy and empty checks, so even an ignored Enter
        // restarts the debounce window.
        lastBarcodeHandledTs = now;
        if (isBarcodeProcessing) {
            return true;
        }
        String barkod = editTextMalKabulBarkodu.getText().toString().trim();
        if (barkod.isEmpty()) {
            return true;
        }
        isBarcodeProcessing = true;
        try {
            if (shouldSearchOnline()) {
                MalzemeListeleAra();
            } else {
                MalzemeListeleAraLocal();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Arama hatası: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            isBarcodeProcessing = false;
        }
        return true;
    }

    /**
     * Used for a row tap and for a single search hit: switches to the entry tab (index 1) if
     * needed, selects the material, then focuses the quantity.
     */
    private void malzemeSecildiHizli(int position) {
        if (mTabHost != null && mTabHost.getCurrentTab() != 1) {
            mTabHost.setCurrentTab(1);
            updateTabButtons();
        }
        PozisyonAc(position);
        miktarOdakla();
    }

    /**
     * Waits 150 ms so the tab switch and PozisyonAc's list refresh finish first. It then selects
     * the whole quantity text so typing replaces the preset "1", and asks for the soft keyboard.
     */
    private void miktarOdakla() {
        if (editTextMalKabulMiktar == null) {
            return;
        }
        focusHandler.postDelayed(() -> {
            if (editTextMalKabulMiktar != null) {
                editTextMalKabulMiktar.requestFocus();
                editTextMalKabulMiktar.selectAll();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editTextMalKabulMiktar, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 150);
    }

    private Button buttonTabYeniKalem;
    private Button buttonTabKalemGirisi;
    private Button buttonTabKalemler;

    /**
     * Hides the built-in tab strip and adds a bottom bar with three equal-weight buttons that call
     * setCurrentTab(0), (1) and (2). Sizes are in dp scaled by display density; for example,
     * density 2.0 gives 8 px padding and 110 px button height. A layout listener hides the bar
     * while the keyboard is open.
     */
    private void setupCustomTabButtons() {
        if (mTabHost == null) return;
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget == null) return;

        // Hide the default tab widget
        tabWidget.setVisibility(View.GONE);

        // Create custom buttons
        buttonTabYeniKalem = new Button(this);
        buttonTabYeniKalem.setText("Yeni Kalem");
        buttonTabYeniKalem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(0);
            }
        });

        buttonTabKalemGirisi = new Button(this);
        buttonTabKalemGirisi.setText("Kalem Girişi");
        buttonTabKalemGirisi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(1);
            }
        });

        buttonTabKalemler = new Button(this);
        buttonTabKalemler.setText("Kalemler");
        buttonTabKalemler.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(2);
            }
        });

        // Create horizontal layout for the custom tab bar
        final LinearLayout customTabBar = new LinearLayout(this);
        customTabBar.setOrientation(LinearLayout.HORIZONTAL);
        customTabBar.setBackgroundColor(0xFFF3F3F3); // Light gray background
        int padding = (int) (getResources().getDisplayMetrics().density * 4);
        customTabBar.setPadding(padding, padding, padding, padding);
        customTabBar.setId(View.generateViewId());

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                0, (int) (getResources().getDisplayMetrics().density * 55), 1.0f);
        btnParams.setMargins(padding, 0, padding, 0);

        setupStyledButton(buttonTabYeniKalem, "Yeni Kalem");
        setupStyledButton(buttonTabKalemGirisi, "Kalem Girişi");
        setupStyledButton(buttonTabKalemler, "Kalemler");

        customTabBar.addView(buttonTabYeniKalem, btnParams);
        customTabBar.addView(buttonTabKalemGirisi, btnParams);
        customTabBar.addView(buttonTabKalemler, btnParams);

        // Add the custom tab bar at the bottom of the parent layout
        ViewGroup root = (ViewGroup) mTabHost.getParent();
        // Any child LinearLayout with three children whose first is a Button is treated as an
        // earlier copy of this bar and removed, so running setup twice does not stack bars.
        if (root != null) {
            // Remove any previous tab bar instances (LinearLayouts with three buttons)
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (child instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) child;
                    if (ll.getChildCount() == 3 && ll.getChildAt(0) instanceof Button) {
                        root.removeView(child);
                    }
                }
            }

            // Add a bit of padding to the tab content to avoid content being hidden behind our custom bar
            mTabHost.setPadding(0, 0, 0, (int) (getResources().getDisplayMetrics().density * 52));
            
            // The bar is given RelativeLayout params aligned to the bottom, so this expects the
            // TabHost's parent to be a RelativeLayout. The 52 dp bottom padding on the TabHost
            // keeps content clear of the 50 dp bar.
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().density * 50));
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            customTabBar.setLayoutParams(rlParams);
            
            root.addView(customTabBar);
            updateTabButtons();

            // Handle Keyboard visibility to hide tabs when typing
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Keyboard height is estimated as root height minus the bottom of the visible
                    // frame. Example: height 2000, visible bottom 1200, gap 800 > 300 (15%), so
                    // the bar is hidden; a gap of 100 keeps it shown.
                    Rect r = new Rect();
                    root.getWindowVisibleDisplayFrame(r);
                    int screenHeight = root.getRootView().getHeight();
                    int keypadHeight = screenHeight - r.bottom;

                    // If keypad is significant (more than 15% of screen), hide the tab bar
                    if (keypadHeight > screenHeight * 0.15) {
                        customTabBar.setVisibility(View.GONE);
                    } else {
                        customTabBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void setupStyledButton(Button btn, String text) {
        btn.setText(text);
        btn.setTextSize(12);
        btn.setAllCaps(true);
        btn.setPadding(0, 0, 0, 0);
    }

    /**
     * The active tab's button is disabled and fully opaque, while the others stay tappable at 60%
     * alpha. It returns early until setupCustomTabButtons has created all three buttons.
     */
    private void updateTabButtons() {
        if (mTabHost == null || buttonTabYeniKalem == null || buttonTabKalemGirisi == null || buttonTabKalemler == null) return;
        
        int currentTab = mTabHost.getCurrentTab();
        
        buttonTabYeniKalem.setEnabled(currentTab != 0);
        buttonTabKalemGirisi.setEnabled(currentTab != 1);
        buttonTabKalemler.setEnabled(currentTab != 2);
        
        buttonTabYeniKalem.setAlpha(currentTab == 0 ? 1.0f : 0.6f);
        buttonTabKalemGirisi.setAlpha(currentTab == 1 ? 1.0f : 0.6f);
        buttonTabKalemler.setAlpha(currentTab == 2 ? 1.0f : 0.6f);
    }

    /**
     * The picker opens on today's date, and a pick rewrites the date button in the same
     * "dd-MM-yyyy" form that onCreate used.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                buttontarih.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The SKT picker opens one year ahead of today, and the button shows "İsteğe bağlı" until a
     * date is chosen. A pick made while a line is parked in pendingKalemAmbarsira clears the
     * parking and finishes adding that line with the new date.
     */
    private void setSktDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.add(Calendar.YEAR, 1);
        seciliSktTarihi = "";
        if (buttonMalKabulSkt != null) {
            buttonMalKabulSkt.setText("İsteğe bağlı");
        }
        sktDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                seciliSktTarihi = dateFormatter.format(newDate.getTime());
                if (buttonMalKabulSkt != null) {
                    buttonMalKabulSkt.setText(seciliSktTarihi);
                }
                if (pendingKalemAmbarsira >= 0) {
                    int ambarsira = pendingKalemAmbarsira;
                    pendingKalemAmbarsira = -1;
                    kalemEkleDevam(ambarsira);
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The SKT row is shown only for type 11 with a selected material whose SktZorunlu is set;
     * otherwise it is hidden.
     */
    private void sktSatirGuncelle() {
        if (layoutMalKabulSktSatir == null) {
            return;
        }
        if (!isMalAlimAlimOnly() || clickedbelge == null || !clickedbelge.SktZorunlu) {
            layoutMalKabulSktSatir.setVisibility(View.GONE);
            return;
        }
        layoutMalKabulSktSatir.setVisibility(View.VISIBLE);
        if (seciliSktTarihi == null || seciliSktTarihi.isEmpty()) {
            if (buttonMalKabulSkt != null) {
                buttonMalKabulSkt.setText("İsteğe bağlı");
            }
        }
    }

    private void sktSifirla() {
        seciliSktTarihi = "";
        if (buttonMalKabulSkt != null) {
            buttonMalKabulSkt.setText("İsteğe bağlı");
        }
    }
    /**
     * Item i of the warehouse spinner is malzemeambarlari.get(i).Adi. When the service returns
     * null, the spinner is empty and KalemEkle refuses to add lines.
     */
    private void AmbarlariGetir(){
        List<String> items = new ArrayList<String>();
        OnlineBaglantiService belgeler = new OnlineBaglantiService();
        malzemeambarlari = belgeler.AmbarlariGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass);
        if (malzemeambarlari!=null){
            for (MalzemeAmbarlari amb : malzemeambarlari) {
                items.add(amb.Adi);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMalKabulAmbar.setAdapter(adapter);
    }

    /**
     * Decides whether a cari query goes to the service. Blank or null text is rejected; market
     * keywords, three or more characters, or any digit are accepted. Examples: "ab" → false, "a1"
     * → true, "abc" → true, " " → false.
     */
    private boolean cariAramaYeterli(String filtre) {
        if (filtre == null) {
            return false;
        }
        filtre = filtre.trim();
        if (filtre.isEmpty()) {
            return false;
        }
        if (marketAramaMi(filtre)) {
            return true;
        }
        if (filtre.length() >= 3) {
            return true;
        }
        return filtre.matches(".*\\d.*");
    }

    /**
     * Case-insensitive after trimming: "Market" and "mkt" match, and "market 12" matches by its
     * prefix, but "marketing" does not.
     */
    private boolean marketAramaMi(String filtre) {
        if (filtre == null) {
            return false;
        }
        String f = filtre.trim().toLowerCase(Locale.getDefault());
        return f.equals("market")
                || f.equals("marketler")
                || f.equals("mkt")
                || f.startsWith("market ")
                || f.startsWith("marketler ");
    }

    /**
     * Extracts the local filter for a market search. "market", "marketler" and "mkt" give "" so
     * every market is listed; "market 12" gives "12"; an all-digit "12" is kept as "12"; any other
     * text gives "".
     */
    private String marketYerelFiltre(String filtre) {
        if (filtre == null) {
            return "";
        }
        filtre = filtre.trim();
        if (filtre.isEmpty()) {
            return "";
        }
        String f = filtre.toLowerCase(Locale.getDefault());
        if (f.equals("market") || f.equals("marketler") || f.equals("mkt")) {
            return "";
        }
        if (f.startsWith("market ")) {
            return filtre.substring("market ".length()).trim();
        }
        if (f.startsWith("marketler ")) {
            return filtre.substring("marketler ".length()).trim();
        }
        if (filtre.matches("\\d+")) {
            return filtre;
        }
        return "";
    }

    /** Cari kodu "120.03.xx" biçiminde bir ambar kodu taşıyor mu. */
    private boolean cariAmbarKoduListeGoster(String cariKodu) {
        // Example: "120.03.12" → true, while "120.03." splits to ["120","03"] because Java drops
        // trailing empty parts, so it gives false.
        if (cariKodu == null) {
            return false;
        }
        String kod = cariKodu.trim();
        if (!kod.startsWith("120.03.")) {
            return false;
        }
        String[] parca = kod.split("\\.");
        return parca.length >= 3 && parca[parca.length - 1].length() > 0;
    }

    /**
     * Null or blank filters match every cari. Otherwise it is a case-insensitive substring test on
     * code or name, so "7" matches the code "120.03.17".
     */
    private boolean cariMarketYerelEslesir(Cariler cari, String filtre) {
        if (cari == null || filtre == null || filtre.trim().isEmpty()) {
            return true;
        }
        String f = filtre.trim().toLowerCase(Locale.getDefault());
        String kod = cari.CariKodu != null ? cari.CariKodu.toLowerCase(Locale.getDefault()) : "";
        String ad = cari.CariAdi != null ? cari.CariAdi.toLowerCase(Locale.getDefault()) : "";
        if (kod.contains(f) || ad.contains(f)) {
            return true;
        }
        if (f.matches("\\d+")) {
            return kod.endsWith("." + f) || kod.endsWith(f);
        }
        return false;
    }

    /** Cari kodundan ambar kodu türetir (örn. 120.03.12 -> 12). */
    private String cariKodundanAmbarKodu(String cariKodu) {
        if (!cariAmbarKoduListeGoster(cariKodu)) {
            return "";
        }
        String kod = cariKodu.trim();
        int sonNokta = kod.lastIndexOf('.');
        if (sonNokta < 0 || sonNokta >= kod.length() - 1) {
            return "";
        }
        return kod.substring(sonNokta + 1).trim();
    }

    /** Hedef cari icin ambar listesindeki adi; bulunamazsa bos. */
    private String cariHedefAmbarAdiBul(String ambarKodu) {
        // Compares trimmed codes case-insensitively and returns the warehouse name, or its code
        // when the name is null.
        if (ambarKodu == null || ambarKodu.isEmpty() || malzemeambarlari == null) {
            return "";
        }
        for (MalzemeAmbarlari amb : malzemeambarlari) {
            if (amb != null && amb.Kodu != null && amb.Kodu.trim().equalsIgnoreCase(ambarKodu.trim())) {
                return amb.Adi != null ? amb.Adi.trim() : amb.Kodu;
            }
        }
        return "";
    }

    /**
     * Records the target warehouse part of the chosen cari. For type 18 with such a part, it
     * toasts the code and name and, if a material is selected, reloads the stock card.
     */
    private void cariSecildiIsle(Cariler secili) {
        if (secili == null) {
            seciliCariHedefAmbarKodu = "";
            return;
        }
        seciliCariHedefAmbarKodu = cariKodundanAmbarKodu(secili.CariKodu);
        if (isSatisIrsaliyesi() && !seciliCariHedefAmbarKodu.isEmpty()) {
            String hedefAmbarAdi = cariHedefAmbarAdiBul(seciliCariHedefAmbarKodu);
            String mesaj = "Hedef ambar: " + seciliCariHedefAmbarKodu;
            if (!hedefAmbarAdi.isEmpty()) {
                mesaj += " - " + hedefAmbarAdi;
            }
            Toast.makeText(getApplicationContext(), mesaj, Toast.LENGTH_SHORT).show();
            if (clickedbelge != null) {
                sevkStokBilgiYukle();
            }
        }
    }

    /** Cari listesi satiri: kod, ad ve varsa ambar kodu. */
    private String cariListeEtiketi(Cariler cari) {
        // Example: code "120.03.12" and name "ABC" give "120.03.12\nABC  [Amb:12]". If either code
        // or name is empty, only the non-empty one is returned.
        if (cari == null) {
            return "";
        }
        String kod = cari.CariKodu != null ? cari.CariKodu.trim() : "";
        String ad = cari.CariAdi != null ? cari.CariAdi.trim() : "";
        String ambarKodu = cariKodundanAmbarKodu(kod);
        if (kod.isEmpty() || ad.isEmpty()) {
            return ad.isEmpty() ? kod : ad;
        }
        if (!ambarKodu.isEmpty()) {
            return kod + "\n" + ad + "  [Amb:" + ambarKodu + "]";
        }
        return kod + "\n" + ad;
    }

    /**
     * Joins the two-line label with " - " for the collapsed spinner, for example "120.03.12 - ABC
     * [Amb:12]".
     */
    private String cariListeEtiketiTekSatir(String etiket) {
        if (etiket == null) {
            return "";
        }
        return etiket.replace("\n", " - ").trim();
    }

    private ArrayAdapter<String> cariSpinnerAdapterOlustur(List<String> items) {
        return new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(cariListeEtiketiTekSatir(getItem(position)));
                view.setTextSize(11);
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.spinner_cari_dropdown_item, parent, false);
                }
                TextView textView = convertView.findViewById(R.id.textViewCariSpinnerItem);
                textView.setText(getItem(position));
                return convertView;
            }
        };
    }

    private void CariAra() {
        showCariSearchDialog();
    }

    private void showCariSearchDialog() {
        showCariSearchDialog(false);
    }

    /**
     * Cari search dialog. indices maps each visible row to its index in bulunanCariler, the latest
     * search result. cariler and the main spinner take that result only when a row is picked, so
     * closing the dialog leaves them in step. In market mode, all "Market" cariler are fetched
     * once when the dialog opens and filtered locally on each keystroke. In normal mode, the
     * service is queried on every qualifying keystroke.
     */
    private void showCariSearchDialog(final boolean marketModu) {
        try {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);

            final EditText input = new EditText(this);
            input.setHint(marketModu ? "Ambar no, cari kodu veya adı..." : "Cari ara (kod / isim)...");
            input.setSingleLine(true);
            // Only normal mode carries over the text from the cari field; market mode starts empty
            // because it filters its own cached list.
            if (!marketModu && editTextMalKabulCariAra != null) {
                input.setText(editTextMalKabulCariAra.getText().toString());
                input.setSelection(input.getText().length());
            }

            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(input, inputParams);

            final ListView list = new ListView(this);
            int listHeight = (int) (380 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, listHeight);
            listParams.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
            root.addView(list, listParams);

            // Kept in step with filtered: row r of the dialog is bulunanCariler.get(indices.get(r)).
            final ArrayList<Cariler> bulunanCariler = new ArrayList<>();
            final ArrayList<Integer> indices = new ArrayList<>();
            final ArrayList<String> filtered = new ArrayList<>();
            final ArrayList<Cariler> marketCariCache = new ArrayList<>();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filtered);
            list.setAdapter(adapter);

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(marketModu ? "Market Carileri (120.03)" : "Cari Seç")
                    .setView(root)
                    .setNegativeButton("Kapat", null)
                    .create();

            // Filters the market cache locally without a service call. When the input is empty
            // every cached cari is listed, and indices records each shown row's position in the
            // cache.
            Runnable marketListesiniGoster = new Runnable() {
                @Override
                public void run() {
                    String filt = input.getText() == null ? "" : input.getText().toString().trim();
                    filtered.clear();
                    indices.clear();
                    for (int i = 0; i < marketCariCache.size(); i++) {
                        Cariler c = marketCariCache.get(i);
                        if (filt.isEmpty() || cariMarketYerelEslesir(c, filt)) {
                            indices.add(i);
                            filtered.add(cariListeEtiketi(c));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The toast appears only when the cache itself is empty, not when the local
                    // filter merely hides every row.
                    if (filtered.isEmpty() && marketCariCache.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Market cari bulunamadı.", Toast.LENGTH_SHORT).show();
                    }
                }
            };

            Runnable marketListesiniYukle = new Runnable() {
                @Override
                public void run() {
                    OnlineBaglantiService belgeler = new OnlineBaglantiService();
                    List<Cariler> tumMarketler = belgeler.CarileriGetir(
                            MainActivity.Webserviceusername,
                            MainActivity.Webservicepass,
                            "Market");
                    marketCariCache.clear();
                    if (tumMarketler != null) {
                        marketCariCache.addAll(tumMarketler);
                    }
                    // The cache is the search result that a pick hands to cariler.
                    bulunanCariler.clear();
                    bulunanCariler.addAll(marketCariCache);
                    marketListesiniGoster.run();
                }
            };

            Runnable cariListesiniYenile = new Runnable() {
                @Override
                public void run() {
                    // Market mode fetches from the service only while the cache is empty, so later
                    // refreshes filter locally.
                    if (marketModu) {
                        if (marketCariCache.isEmpty()) {
                            marketListesiniYukle.run();
                        } else {
                            marketListesiniGoster.run();
                        }
                        return;
                    }
                    String filtre = input.getText() == null ? "" : input.getText().toString().trim();
                    if (!cariAramaYeterli(filtre)) {
                        filtered.clear();
                        indices.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // All-digit text and market keywords query the service with "Market" and then
                    // narrow locally. Example: "12" sends "Market" and keeps carries whose code or
                    // name contains "12", and "market" sends "Market" and keeps all of them. Any
                    // other text is sent to the service as typed.
                    boolean marketAramasi = marketAramaMi(filtre);
                    boolean numaraAramasi = filtre.matches("\\d+");
                    boolean serverMarket = marketAramasi || numaraAramasi;
                    String serverAranan = serverMarket ? "Market" : filtre;
                    String marketFiltre = serverMarket ? marketYerelFiltre(filtre) : "";
                    OnlineBaglantiService belgeler = new OnlineBaglantiService();
                    List<Cariler> sonuc = belgeler.CarileriGetir(
                            MainActivity.Webserviceusername,
                            MainActivity.Webservicepass,
                            serverAranan);
                    bulunanCariler.clear();
                    if (sonuc != null) bulunanCariler.addAll(sonuc);
                    filtered.clear();
                    indices.clear();
                    for (int i = 0; i < bulunanCariler.size(); i++) {
                        // Rows hidden by the local filter keep their original index in
                        // bulunanCariler through indices.
                        if (!marketFiltre.isEmpty() && !cariMarketYerelEslesir(bulunanCariler.get(i), marketFiltre)) {
                            continue;
                        }
                        indices.add(i);
                        filtered.add(cariListeEtiketi(bulunanCariler.get(i)));
                    }
                    adapter.notifyDataSetChanged();
                    if (filtered.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Cari bulunamadı.", Toast.LENGTH_SHORT).show();
                    }
                }
            };

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The tapped row is translated through indices into bulunanCariler. Any
                        // failure is swallowed and the dialog closes anyway.
                        int gercek = indices.get(position);
                        Cariler secili = bulunanCariler.get(gercek);
                        if (editTextMalKabulCariAra != null) {
                            editTextMalKabulCariAra.setText(secili.CariKodu != null ? secili.CariKodu : "");
                        }
                        // cariler takes the search result and the spinner is rebuilt from it, with
                        // the real index selected so spinner position and cariler stay aligned.
                        cariler = new ArrayList<Cariler>(bulunanCariler);
                        cariSpinnerGuncelle(gercek);
                        cariSecildiIsle(secili);
                        SevkAdresGetir(secili.CariKodu);
                    } catch (Exception ex) {
                        // ignore
                    }
                    dialog.dismiss();
                }
            });

            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Market mode only re-filters the cache; normal mode queries the service on
                    // each edit that passes cariAramaYeterli and clears the list otherwise.
                    if (marketModu) {
                        marketListesiniGoster.run();
                        return;
                    }
                    String filtre = s == null ? "" : s.toString().trim();
                    if (cariAramaYeterli(filtre)) {
                        cariListesiniYenile.run();
                    } else {
                        filtered.clear();
                        indices.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // On show, market mode fetches the cache once; normal mode searches at once only when
            // the prefilled text already qualifies.
            dialog.setOnShowListener(d -> {
                if (marketModu) {
                    marketListesiniYukle.run();
                    input.requestFocus();
                    return;
                }
                String mevcutFiltre = input.getText() == null ? "" : input.getText().toString().trim();
                if (cariAramaYeterli(mevcutFiltre)) {
                    cariListesiniYenile.run();
                }
            });

            dialog.show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Cari arama açılamadı.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the cari spinner from cariler. An index outside the list leaves the adapter's
     * default first selection. Setting the selection also fires the spinner's onItemSelected
     * handler.
     */
    private void cariSpinnerGuncelle(int seciliGercekIndex) {
        List<String> items = new ArrayList<String>();
        for (Cariler cari : cariler) {
            items.add(cariListeEtiketi(cari));
        }
        ArrayAdapter<String> adapter = cariSpinnerAdapterOlustur(items);
        spinnerMalKabulCariHesap.setAdapter(adapter);
        if (seciliGercekIndex >= 0 && seciliGercekIndex < cariler.size()) {
            spinnerMalKabulCariHesap.setSelection(seciliGercekIndex);
        }
    }

    /**
     * The type name from IrsaliyeHelper gets "Yeni " in front for a new document or " - Düzenle"
     * after it in edit mode.
     */
    private void irsaliyeBaslikGuncelle() {
        String baslik = IrsaliyeHelper.turAdi(GelenIrsaliyeTuru);
        if (duzenleMod) {
            setTitle(baslik + " - Düzenle");
        } else {
            setTitle("Yeni " + baslik);
        }
    }

    /**
     * Fills the header from the extras "IrsaliyeNo", "IrsaliyeTarih" and "IrsaliyeCariKodu". It
     * locks the number field, then loads the cari and the lines on background threads. The save
     * button reads "Güncelle" even if the extras are missing.
     */
    private void duzenleModBaslat() {
        irsaliyeBaslikGuncelle();
        if (buttonMalKabulKaydet != null) {
            buttonMalKabulKaydet.setText("Güncelle");
        }
        if (gelenveriler == null) {
            return;
        }
        String belgeNo = gelenveriler.getString("IrsaliyeNo", "");
        if (editTextMalKabulNo != null) {
            editTextMalKabulNo.setText(IrsaliyeHelper.belgeNoGoster(belgeNo));
            editTextMalKabulNo.setEnabled(false);
        }
        String belgeTarih = gelenveriler.getString("IrsaliyeTarih", "");
        if (buttontarih != null && belgeTarih != null && !belgeTarih.trim().isEmpty()) {
            buttontarih.setText(IrsaliyeHelper.formatTarihGoster(belgeTarih.trim()));
        }
        String cariKodu = gelenveriler.getString("IrsaliyeCariKodu", "");
        if (cariKodu != null && !cariKodu.trim().isEmpty()) {
            editTextMalKabulCariAra.setText(cariKodu.trim());
            cariYukleVeSec(cariKodu.trim());
        }
        irsaliyeKalemleriYukle();
    }

    /**
     * Fetches the number on a worker thread and applies it on the UI thread. A non-empty answer is
     * shown and locked; otherwise the local number is filled and the user is told. For these types
     * MerkezeKaydet sends an empty number on a new save.
     */
    private void satisIrsaliyeNoYukle() {
        new Thread(() -> {
            OnlineBaglantiService belgeler = new OnlineBaglantiService();
            String erpNo = belgeler.IrsaliyeSatisNoGetir(
                    MainActivity.Webserviceusername,
                    MainActivity.Webservicepass,
                    GelenIrsaliyeTuru);
            final String atanacakNo = erpNo != null ? erpNo.trim() : "";
            runOnUiThread(() -> {
                if (editTextMalKabulNo == null) return;
                if (!atanacakNo.isEmpty()) {
                    editTextMalKabulNo.setText(atanacakNo);
                    editTextMalKabulNo.setEnabled(false);
                } else {
                    IrsaliyeHelper.otomatikNoDoldur(this, editTextMalKabulNo, GelenIrsaliyeTuru);
                    Toast.makeText(getApplicationContext(), "ERP numarası alınamadı, yerel no kullanıldı.", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Both carrier lists are fetched on one worker thread, with null replaced by empty lists, and
     * are swapped in on the UI thread before the spinners are filled. The list fields and their
     * spinners therefore change together.
     */
    private void tasiyiciListeleriYukle() {
        new Thread(() -> {
            OnlineBaglantiService belgeler = new OnlineBaglantiService();
            List<TasiyiciFirma> firmalar = belgeler.TasiyiciFirmalariGetir(
                    MainActivity.Webserviceusername, MainActivity.Webservicepass);
            List<TasiyiciPersonel> personeller = belgeler.TasiyiciPersonelleriGetir(
                    MainActivity.Webserviceusername, MainActivity.Webservicepass);
            if (firmalar == null) {
                firmalar = new ArrayList<TasiyiciFirma>();
            }
            if (personeller == null) {
                personeller = new ArrayList<TasiyiciPersonel>();
            }
            final List<TasiyiciFirma> sonFirmalar = firmalar;
            final List<TasiyiciPersonel> sonPersoneller = personeller;
            runOnUiThread(() -> {
                tasiyiciFirmalari = sonFirmalar;
                tasiyiciPersoneller = sonPersoneller;
                tasiyiciSpinnersDoldur();
            });
        }).start();
    }

    /**
     * One label per item keeps spinner position equal to list index. The firm label is "kod - ad"
     * when both exist, otherwise whichever is present, otherwise "-".
     */
    private void tasiyiciSpinnersDoldur() {
        List<String> firmaItems = new ArrayList<String>();
        for (TasiyiciFirma f : tasiyiciFirmalari) {
            String ad = f.Adi != null ? f.Adi.trim() : "";
            String kod = f.Kodu != null ? f.Kodu.trim() : "";
            if (!kod.isEmpty() && !ad.isEmpty()) {
                firmaItems.add(kod + " - " + ad);
            } else if (!ad.isEmpty()) {
                firmaItems.add(ad);
            } else if (!kod.isEmpty()) {
                firmaItems.add(kod);
            } else {
                firmaItems.add("-");
            }
        }
        ArrayAdapter<String> firmaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, firmaItems);
        firmaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (spinnerMalKabulTasiyiciFirma != null) {
            spinnerMalKabulTasiyiciFirma.setAdapter(firmaAdapter);
            if (!firmaItems.isEmpty()) {
                spinnerMalKabulTasiyiciFirma.setSelection(0);
            }
        }

        List<String> personelItems = new ArrayList<String>();
        // The person label is name and surname, with the plate in parentheses; for example "Ali
        // Veli" with plate "34ABC" gives "Ali Veli (34ABC)". A plate alone gives just the plate,
        // and nothing gives "-".
        for (TasiyiciPersonel p : tasiyiciPersoneller) {
            String ad = p.Adi != null ? p.Adi.trim() : "";
            String soyad = p.Soyadi != null ? p.Soyadi.trim() : "";
            String plaka = p.Plaka != null ? p.Plaka.trim() : "";
            String adSoyad = (ad + " " + soyad).trim();
            if (!plaka.isEmpty()) {
                adSoyad = adSoyad.isEmpty() ? plaka : adSoyad + " (" + plaka + ")";
            }
            if (adSoyad.isEmpty()) {
                adSoyad = "-";
            }
            personelItems.add(adSoyad);
        }
        ArrayAdapter<String> personelAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, personelItems);
        personelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (spinnerMalKabulTasiyiciPersonel != null) {
            spinnerMalKabulTasiyiciPersonel.setAdapter(personelAdapter);
            if (!personelItems.isEmpty()) {
                spinnerMalKabulTasiyiciPersonel.setSelection(0);
            }
        }
    }

    /**
     * Returns 0 when there are no firms, and the first firm's Id when the spinner position is out
     * of range.
     */
    private int seciliTasiyiciFirmaId() {
        if (spinnerMalKabulTasiyiciFirma == null || tasiyiciFirmalari.isEmpty()) {
            return 0;
        }
        int pozisyon = spinnerMalKabulTasiyiciFirma.getSelectedItemPosition();
        if (pozisyon < 0 || pozisyon >= tasiyiciFirmalari.size()) {
            return tasiyiciFirmalari.get(0).Id;
        }
        return tasiyiciFirmalari.get(pozisyon).Id;
    }

    /**
     * Same fallback rules as seciliTasiyiciFirmaId, applied to personnel.
     */
    private int seciliTasiyiciPersonelId() {
        if (spinnerMalKabulTasiyiciPersonel == null || tasiyiciPersoneller.isEmpty()) {
            return 0;
        }
        int pozisyon = spinnerMalKabulTasiyiciPersonel.getSelectedItemPosition();
        if (pozisyon < 0 || pozisyon >= tasiyiciPersoneller.size()) {
            return tasiyiciPersoneller.get(0).Id;
        }
        return tasiyiciPersoneller.get(pozisyon).Id;
    }

    /**
     * Searches the service by code off the UI thread. It prefers a case-insensitive exact code
     * match and otherwise uses index 0. An empty result leaves cariler and the spinner unchanged.
     */
    private void cariYukleVeSec(final String cariKodu) {
        new Thread(() -> {
            OnlineBaglantiService belgeler = new OnlineBaglantiService();
            List<Cariler> sonuc = belgeler.CarileriGetir(
                    MainActivity.Webserviceusername, MainActivity.Webservicepass, cariKodu);
            List<Cariler> yeniListe = sonuc == null ? new ArrayList<Cariler>() : sonuc;
            runOnUiThread(() -> {
                if (yeniListe.isEmpty()) {
                    return;
                }
                cariler = yeniListe;
                int secim = 0;
                for (int i = 0; i < cariler.size(); i++) {
                    if (cariKodu.equalsIgnoreCase(cariler.get(i).CariKodu)) {
                        secim = i;
                        break;
                    }
                }
                cariSpinnerGuncelle(secim);
                cariSecildiIsle(cariler.get(secim));
                SevkAdresGetir(cariKodu);
            });
        }).start();
    }

    /**
     * Edit mode only: loads the document's lines by irsaliyeFisId behind a progress dialog,
     * replaces malkabulkalemleri with them and switches to the list tab (index 2). These lines are
     * not written to IRSALIYEDETAY.
     */
    private void irsaliyeKalemleriYukle() {
        if (irsaliyeFisId <= 0) {
            return;
        }
        progressDialog = new ProgressDialog(YeniIrsaliyeActivity.this);
        progressDialog.setMessage("İrsaliye kalemleri yükleniyor...");
        progressDialog.show();
        new Thread(() -> {
            OnlineBaglantiService belgeler = new OnlineBaglantiService();
            List<FaturaKalemiBasit> kalemler = belgeler.MalzemeFisiKalemleriGetir(
                    MainActivity.Webserviceusername, MainActivity.Webservicepass, irsaliyeFisId);
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                malkabulkalemleri.clear();
                if (kalemler != null) {
                    malkabulkalemleri.addAll(kalemler);
                }
                KabulleriListele();
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(2);
                }
                if (malkabulkalemleri.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Kalem bulunamadı!", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Edits the quantity of a line in place. The field is prefilled with String.valueOf, for
     * example "2.0". Zero or negative values and unparsable text are refused by toast. The new
     * value is mirrored to IRSALIYEDETAY only outside edit mode and when the line has a LocalId.
     */
    private void kalemMiktarDuzenleDialog(final int position) {
        if (position < 0 || position >= malkabulkalemleri.size()) {
            return;
        }
        final FaturaKalemiBasit kalem = malkabulkalemleri.get(position);
        final EditText miktarInput = new EditText(this);
        miktarInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        miktarInput.setText(String.valueOf(kalem.Miktar));
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Miktar Düzenle")
                .setMessage(kalem.MalzemeAdi != null ? kalem.MalzemeAdi : kalem.MalzemeKodu)
                .setView(miktarInput)
                .setPositiveButton("Kaydet", (dialog, which) -> {
                    try {
                        double yeniMiktar = Double.parseDouble(miktarInput.getText().toString().trim());
                        if (yeniMiktar <= 0) {
                            Toast.makeText(getApplicationContext(), "Miktar 0 olamaz!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        kalem.Miktar = yeniMiktar;
                        SeciliKabulEdilenPozisyon = position;
                        sepetKalemGuncelleDb(kalem);
                        KabulleriListele();
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Geçersiz miktar!", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("İptal", null)
                .show();
    }

    /**
     * Reads unsent rows (AKTARIM=0) of the current type in insertion order into
     * malkabulkalemlerigecici. A missing name is filled from URUNLER, or from the code when
     * URUNLER has none. Rows failing kalemGecerliMi are deleted from the table on the way. Any
     * failure leaves the staging list empty.
     */
    private void sepetKalemlistesiYukle() {
        malkabulkalemlerigecici.clear();
        Cursor cr = null;
        try {
            ensureIrsaliyeDetayTable();
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            cr = db.rawQuery("SELECT ID, URUNKODU, MALZEMEADI, MIKTAR, BIRIM, CARPAN, KDVORAN, BRMSIRA, BARKOD, ACIKLAMA, DEPOKODU, SKTTARIHI " +
                    "FROM IRSALIYEDETAY WHERE AKTARIM=0 AND TURU=" + GelenIrsaliyeTuru + " ORDER BY ID", null);
            while (cr != null && cr.moveToNext()) {
                FaturaKalemiBasit pi = new FaturaKalemiBasit();
                pi.LocalId = cr.getInt(cr.getColumnIndexOrThrow("ID"));
                pi.MalzemeKodu = cr.getString(cr.getColumnIndexOrThrow("URUNKODU"));
                    pi.MalzemeAdi = cr.getString(cr.getColumnIndexOrThrow("MALZEMEADI"));
                    if (pi.MalzemeAdi == null || pi.MalzemeAdi.trim().isEmpty()) {
                        pi.MalzemeAdi = pi.MalzemeKodu;
                        Cursor name = null;
                        try {
                            name = satisotomasyondb.getReadableDatabase().rawQuery(
                                    "SELECT ADI FROM URUNLER WHERE KODU=? LIMIT 1",
                                    new String[]{pi.MalzemeKodu != null ? pi.MalzemeKodu : ""});
                            if (name != null && name.moveToFirst()) {
                                String adi = name.getString(0);
                                if (adi != null && !adi.trim().isEmpty()) {
                                    pi.MalzemeAdi = adi;
                                }
                            }
                        } catch (Exception ignored) {
                        } finally {
                            if (name != null) {
                                try {
                                    name.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                pi.Barkod = cr.getString(cr.getColumnIndexOrThrow("BARKOD"));
                pi.Brm = cr.getString(cr.getColumnIndexOrThrow("BIRIM"));
                // Each numeric column is read in its own try, so one bad value does not drop the
                // row; a failed CARPAN read becomes 1.0 and a failed BRMSIRA read becomes 1.
                try { pi.Miktar = cr.getDouble(cr.getColumnIndexOrThrow("MIKTAR")); } catch (Exception e) {}
                try { pi.Carpan = cr.getDouble(cr.getColumnIndexOrThrow("CARPAN")); } catch (Exception e) { pi.Carpan = 1.0; }
                try { pi.BrmSira = cr.getInt(cr.getColumnIndexOrThrow("BRMSIRA")); } catch (Exception e) { pi.BrmSira = 1; }
                try { pi.KdvOrani = cr.getDouble(cr.getColumnIndexOrThrow("KDVORAN")); } catch (Exception e) {}
                pi.SatirAciklama = cr.getString(cr.getColumnIndexOrThrow("ACIKLAMA"));
                pi.DepoKodu = cr.getString(cr.getColumnIndexOrThrow("DEPOKODU"));
                pi.SktTarihi = cr.getString(cr.getColumnIndexOrThrow("SKTTARIHI"));
                pi.DovizKuru = 1;
                pi.DovizTuru = 1;
                if (kalemGecerliMi(pi)) {
                    malkabulkalemlerigecici.add(pi);
                } else if (pi.LocalId > 0) {
                    try {
                        satisotomasyondb.SorguCalistir("DELETE FROM IRSALIYEDETAY WHERE ID=" + pi.LocalId);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ex) {
            malkabulkalemlerigecici.clear();
        } finally {
            if (cr != null) {
                try {
                    cr.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Asks once per visit, in a dialog that cannot be cancelled, whether to delete or restore the
     * unsent rows. "Sil" clears the table and the list; "Devam Et" restores the rows and opens the
     * list tab.
     */
    private void sepetGeriYukleSor() {
        sepetKalemlistesiYukle();
        if (malkabulkalemlerigecici.size() <= 0) {
            return;
        }
        String mesaj = malkabulkalemlerigecici.size() + " Adet ";
        androidx.appcompat.app.AlertDialog.Builder adb = new androidx.appcompat.app.AlertDialog.Builder(this);
        adb.setMessage("Önceki irsaliyeden bekleyen " + mesaj + " ürün var! Silinsin mi?");
        adb.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sepetTemizleDb();
                malkabulkalemleri.clear();
                KabulleriListele();
            }
        });
        adb.setNegativeButton("Devam Et", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                malkabulkalemleri.clear();
                malkabulkalemleri.addAll(malkabulkalemlerigecici);
                KabulleriListele();
                if (mTabHost != null) mTabHost.setCurrentTab(2);
            }
        });
        adb.setCancelable(false);
        adb.show();
    }

    /**
     * CREATE TABLE IF NOT EXISTS lets every reader and writer below call this first without
     * checking whether the table exists.
     */
    private void ensureIrsaliyeDetayTable() {
        try {
            SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS IRSALIYEDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,TURU INTEGER,TARIH DATE,URUNKODU TEXT,MALZEMEADI TEXT,MIKTAR DOUBLE,BIRIM TEXT, CARPAN DOUBLE,KDVORAN DOUBLE,BRMSIRA INTEGER,BARKOD TEXT, ACIKLAMA TEXT,DEPOKODU TEXT,SKTTARIHI TEXT,AKTARIM INTEGER ) ;");
        } catch (Exception ignored) {
        }
    }

    private static String nvl(String s) {
        return s != null ? s : "";
    }

    /**
     * Doubles single quotes for string-built SQL, for example "O'Neil" → "O''Neil". A null input
     * becomes the text "null" through String.valueOf.
     */
    private static String sqlMetni(String s) {
        return String.valueOf(s).replace("'", "''");
    }

    /**
     * A line is valid only with a non-blank material code and a quantity above 0; reload, mirror
     * writes and save all use this same test.
     */
    private boolean kalemGecerliMi(FaturaKalemiBasit kalem) {
        return kalem != null
                && kalem.MalzemeKodu != null
                && !kalem.MalzemeKodu.trim().isEmpty()
                && kalem.Miktar > 0;
    }

    /**
     * Returns the valid lines and normalises them in place: the code is trimmed, null text fields
     * become "", and a multiplier of 0 or less becomes 1.
     */
    private List<FaturaKalemiBasit> gecerliKalemleriAl() {
        List<FaturaKalemiBasit> gecerli = new ArrayList<FaturaKalemiBasit>();
        if (malkabulkalemleri == null) {
            return gecerli;
        }
        for (FaturaKalemiBasit kalem : malkabulkalemleri) {
            if (!kalemGecerliMi(kalem)) {
                continue;
            }
            kalem.MalzemeKodu = kalem.MalzemeKodu.trim();
            kalem.MalzemeAdi = nvl(kalem.MalzemeAdi);
            kalem.Barkod = nvl(kalem.Barkod);
            kalem.Brm = nvl(kalem.Brm);
            kalem.DepoKodu = nvl(kalem.DepoKodu);
            kalem.DepoKoduHedef = nvl(kalem.DepoKoduHedef);
            kalem.SatirAciklama = nvl(kalem.SatirAciklama);
            kalem.SktTarihi = nvl(kalem.SktTarihi);
            if (kalem.Carpan <= 0) {
                kalem.Carpan = 1;
            }
            gecerli.add(kalem);
        }
        return gecerli;
    }

    /**
     * Inserts a new unsent row (AKTARIM 0) and stores the row id in kalem.LocalId, which the later
     * update and delete calls depend on. Nothing is written in edit mode or for an invalid line.
     */
    private void sepetKalemEkleDb(FaturaKalemiBasit kalem) {
        if (duzenleMod || !kalemGecerliMi(kalem)) {
            return;
        }
        try {
            ensureIrsaliyeDetayTable();
            SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
            ContentValues cv = new ContentValues();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String tarih = sdf.format(new Date());
            cv.put("TURU", GelenIrsaliyeTuru);
            cv.put("TARIH", tarih);
            cv.put("URUNKODU", nvl(kalem.MalzemeKodu).trim());
            cv.put("MALZEMEADI", nvl(kalem.MalzemeAdi));
            cv.put("BARKOD", nvl(kalem.Barkod));
            cv.put("MIKTAR", kalem.Miktar);
            cv.put("BIRIM", nvl(kalem.Brm));
            cv.put("CARPAN", kalem.Carpan > 0 ? kalem.Carpan : 1.0);
            cv.put("KDVORAN", kalem.KdvOrani);
            cv.put("BRMSIRA", kalem.BrmSira > 0 ? kalem.BrmSira : 1);
            cv.put("AKTARIM", 0);
            cv.put("ACIKLAMA", nvl(kalem.SatirAciklama));
            cv.put("DEPOKODU", nvl(kalem.DepoKodu));
            cv.put("SKTTARIHI", nvl(kalem.SktTarihi));
            long id = db.insertOrThrow("IRSALIYEDETAY", null, cv);
            kalem.LocalId = (int) id;
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Sepet kaydı yazılamadı!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates only quantity, unit, multiplier, unit position, warehouse, SKT and note, matched by
     * LocalId. Lines without a LocalId and every line in edit mode are skipped.
     */
    private void sepetKalemGuncelleDb(FaturaKalemiBasit kalem) {
        if (duzenleMod || kalem == null || kalem.LocalId <= 0) {
            return;
        }
        try {
            ensureIrsaliyeDetayTable();
            SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("MIKTAR", kalem.Miktar);
            cv.put("BIRIM", kalem.Brm);
            cv.put("CARPAN", kalem.Carpan);
            cv.put("BRMSIRA", kalem.BrmSira);
            cv.put("DEPOKODU", kalem.DepoKodu);
            cv.put("SKTTARIHI", kalem.SktTarihi != null ? kalem.SktTarihi : "");
            cv.put("ACIKLAMA", kalem.SatirAciklama);
            db.update("IRSALIYEDETAY", cv, "ID=" + kalem.LocalId, null);
        } catch (Exception ignored) {
        }
    }

    private void sepetKalemSilDb(FaturaKalemiBasit kalem) {
        if (duzenleMod || kalem == null || kalem.LocalId <= 0) {
            return;
        }
        try {
            satisotomasyondb.SorguCalistir("DELETE FROM IRSALIYEDETAY WHERE ID=" + kalem.LocalId);
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears every unsent row of this type, not just the ones shown; it runs from the restore
     * dialog and after a successful new save.
     */
    private void sepetTemizleDb() {
        if (duzenleMod) {
            return;
        }
        try {
            ensureIrsaliyeDetayTable();
            satisotomasyondb.SorguCalistir("DELETE FROM IRSALIYEDETAY WHERE TURU=" + GelenIrsaliyeTuru + " AND AKTARIM=0");
        } catch (Exception ignored) {
        }
    }

    /**
     * Item i of the address spinner is sevkAdresleri.get(i).SevkAdresiAdi. An empty cari code
     * skips the service and leaves the address spinner empty.
     */
    private void SevkAdresGetir(String cariKodu) {
        List<String> items = new ArrayList<String>();
        OnlineBaglantiService belgeler = new OnlineBaglantiService();
        sevkAdresleri = new ArrayList<CariSevkAdresleri>();
        if (cariKodu.length() > 0){
            sevkAdresleri = belgeler.CariSevkAdresiGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass,cariKodu);
            if (sevkAdresleri!=null){
                for (CariSevkAdresleri sevk : sevkAdresleri) {
                    items.add(sevk.SevkAdresiAdi);
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMalKabulCariHesapSevk.setAdapter(adapter);
    }

    /**
     * Online material search. It trims the field and needs at least 3 characters ("ab" only
     * toasts). It clears the current selection, tags each hit with the scanned text, and then
     * hands the count to aramaSonucuIsle.
     */
    private void MalzemeListeleAra(){
        String barkodara = editTextMalKabulBarkodu.getText().toString();
        if (barkodara != null) {
            barkodara = barkodara.trim();
            editTextMalKabulBarkodu.setText(barkodara);
        } else {
            barkodara = "";
        }
        if (malzemeler == null) {
            malzemeler = new ArrayList<Malzemeler>();
        } else {
            malzemeler.clear();
        }
        if (barkodara.length() > 2) {
            seciliListePozisyon = -1;
            clickedbelge = null;
            if (TextViewMalKabulSeciliMalzeme != null) {
                TextViewMalKabulSeciliMalzeme.setText("Seçili Malzeme :");
            }
            OnlineBaglantiService belgeler = new OnlineBaglantiService();
            malzemeler = belgeler.MalzemeleriGetir(MainActivity.Webserviceusername,MainActivity.Webservicepass,barkodara);
            if (malzemeler == null) {
                malzemeler = new ArrayList<Malzemeler>();
            } else {
                for (Malzemeler m : malzemeler) {
                    m.OkutulanBarkod = barkodara;
                }
            }
            // For types 16, 18 and 27 with the hide-zero-stock preference, hits are kept only if
            // their local URUNLER STOK is above 0. A material that is absent locally (null) or
            // whose read fails is kept.
            if ((GelenIrsaliyeTuru == 16 || GelenIrsaliyeTuru == 18 || GelenIrsaliyeTuru == 27)
                    && Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle)
                    && !malzemeler.isEmpty()) {
                List<Malzemeler> sadeceStoklu = new ArrayList<Malzemeler>();
                for (Malzemeler m : malzemeler) {
                    try {
                        Double stok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU ='" + sqlMetni(m.MalzemeKodu) + "'");
                        if (stok == null || stok > 0) {
                            sadeceStoklu.add(m);
                        }
                    } catch (Exception ignored) {
                        sadeceStoklu.add(m);
                    }
                }
                malzemeler = sadeceStoklu;
            }
            // A new adapter is needed because malzemeler now refers to a new list object.
            MyListAdapter adapter = new MyListAdapter();
            ListView list = (ListView) findViewById(R.id.ListViewMalKabulTumMalzemeler);
            list.setAdapter(adapter);
            registerClickCallback();
            aramaSonucuIsle(barkodara, malzemeler.size());
        } else {
            Toast.makeText(getApplicationContext(), "Malzeme Aramak İçin En Az 3 Karakter Girilmelidir.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Zero hits are ignored while suppressBarkodBulunamadi is set. Otherwise a barcode-like text
     * searched online offers to open a material card, and anything else toasts. One hit is
     * selected at once, and more hits are listed with a toast.
     */
    private void aramaSonucuIsle(String filtre, int sonucSayisi) {
        if (sonucSayisi == 0) {
            if (suppressBarkodBulunamadi) {
                return;
            }
            if (looksLikeBarkod(filtre) && shouldSearchOnline()) {
                showBarkodBulunamadi(filtre);
            } else {
                aramaSonucuBildir(filtre, sonucSayisi);
            }
        } else if (sonucSayisi == 1) {
            malzemeSecildiHizli(0);
        } else {
            aramaSonucuBildir(filtre, sonucSayisi);
        }
    }

    /**
     * A count of 1 produces a toast only when the text does not look like a barcode; a count of 0
     * names the searched text.
     */
    private void aramaSonucuBildir(String filtre, int sonucSayisi) {
        if (sonucSayisi <= 0) {
            Toast.makeText(getApplicationContext(), "Sonuç bulunamadı: " + filtre, Toast.LENGTH_SHORT).show();
        } else if (sonucSayisi == 1 && !looksLikeBarkod(filtre)) {
            Toast.makeText(getApplicationContext(), "1 malzeme bulundu. Listeden seçin.", Toast.LENGTH_SHORT).show();
        } else if (sonucSayisi > 1) {
            Toast.makeText(getApplicationContext(), sonucSayisi + " malzeme bulundu. Listeden seçin.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs at least 6 characters, of which at least 70% are digits. Example: "12345A7" has 6 of 7
     * digits (6 ≥ 4.9), so true; "AB1234" has 4 of 6 digits (4 < 4.2), so false.
     */
    private boolean looksLikeBarkod(String filtre) {
        if (filtre == null) {
            return false;
        }
        String s = filtre.trim();
        if (s.length() < 6) {
            return false;
        }
        int sayac = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                sayac++;
            }
        }
        return sayac >= s.length() * 0.7;
    }

    /**
     * Local material search over URUNLER. It clears malzemeler in place and refreshes the old
     * adapter first, so the list empties even if the query fails. An empty field lists every
     * product, and there is no minimum length here.
     */
    private void MalzemeListeleAraLocal() {
        String barkodara = editTextMalKabulBarkodu.getText().toString();
        if (malzemeler == null) {
            malzemeler = new ArrayList<Malzemeler>();
        } else {
            malzemeler.clear();
        }
        try {
            ListView listView = (ListView) findViewById(R.id.ListViewMalKabulTumMalzemeler);
            ArrayAdapter<Malzemeler> oldAdapter = (ArrayAdapter<Malzemeler>) listView.getAdapter();
            if (oldAdapter != null) {
                oldAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            boolean isFiltered = !TextUtils.isEmpty(barkodara);
            // Tek tırnaklar SQL metni içinde kaçırılır
            String aranan = barkodara.replace("'", "''");
            String tempWhere = "";
            if (isFiltered) {
                seciliListePozisyon = -1;
                clickedbelge = null;
                if (TextViewMalKabulSeciliMalzeme != null) {
                    TextViewMalKabulSeciliMalzeme.setText("Seçili Malzeme :");
                }
                // Matches the text anywhere in name, code, BARKOD1, BARKOD2 or any URUNBARKOD
                // barcode of the product.
                tempWhere = " where ( ADI LIKE '%"+aranan+"%' " +
                            " OR KODU LIKE '%"+aranan+"%' " +
                            " OR BARKOD1 LIKE '%"+aranan+"%' " +
                            " OR  KODU IN (select KODU FROM URUNBARKOD WHERE BARKOD LIKE '%"+aranan+"%' )  " +
                            " OR BARKOD2 LIKE '%"+aranan+"%' ) ";
            }
            String sqlQuery = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2," +
                    "STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S ";
            if (isFiltered) {
                // MATCHED_BRMSIRA names the unit the barcode belongs to: 1 for BARKOD1, 2 for
                // BARKOD2, otherwise the BRMSIRA of a matching URUNBARKOD row. A name-only match
                // yields NULL, which getInt reads as 0 and the code below turns into 1.
                sqlQuery += ", (CASE   WHEN BARKOD1 LIKE '%" + aranan + "%' THEN 1   WHEN BARKOD2 LIKE '%" + aranan + "%' THEN 2   ELSE (SELECT BRMSIRA FROM URUNBARKOD WHERE KODU = URUNLER.KODU AND BARKOD LIKE '%" + aranan + "%' LIMIT 1) END) as MATCHED_BRMSIRA ";
            } else {
                sqlQuery += ", 1 as MATCHED_BRMSIRA ";
            }
            sqlQuery += " FROM URUNLER " + tempWhere;
            // The stock filter attaches with WHERE or AND depending on whether a text filter
            // exists, so the SQL stays valid either way.
            if ((GelenIrsaliyeTuru == 16 || GelenIrsaliyeTuru == 18 || GelenIrsaliyeTuru == 27)
                    && Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle)) {
                if (tempWhere.isEmpty()) {
                    sqlQuery += " WHERE COALESCE(STOK,0) > 0 ";
                } else {
                    sqlQuery += " AND COALESCE(STOK,0) > 0 ";
                }
            }
            // Sorting follows the preference: by name, otherwise by code.
            if (MainActivity.TercihMalzemeAdaGoreSirala) {
                sqlQuery += " ORDER BY ADI";
            } else {
                sqlQuery += " ORDER BY KODU";
            }
            Cursor cr = db.rawQuery(sqlQuery, null);
            // Managed by the activity until the rows are read, so a failed read is still closed.
            startManagingCursor(cr);
            while (cr.moveToNext()){
                String malzemeadi,malzemekodu,barkod,barkod2;
                Malzemeler mlz = new Malzemeler();

                malzemeadi = cr.getString(cr.getColumnIndexOrThrow("ADI"));
                malzemekodu = cr.getString(cr.getColumnIndexOrThrow("KODU"));
                mlz.MalzemeKodu = malzemekodu;
                mlz.MalzemeAdi = malzemeadi;

                try {
                    mlz.KdvOrani = 0.0;
                    mlz.KdvOrani = cr.getDouble(cr.getColumnIndexOrThrow("KDVORAN"));
                } catch (Exception ex) {

                }
                barkod = cr.getString(cr.getColumnIndexOrThrow("BARKOD1"));
                mlz.Barkod = barkod;
                try {
                    mlz.Barkod2 = "";
                    barkod2 = cr.getString(cr.getColumnIndexOrThrow("BARKOD2"));
                    mlz.Barkod2 = barkod2;
                } catch (Exception ex) {

                }
                try {
                    mlz.Brm1 = "";
                    mlz.Brm1 = cr.getString(cr.getColumnIndexOrThrow("BRM1"));
                } catch (Exception ex) {
                    mlz.Brm1 = "";
                }
                try {
                    mlz.Brm2 = "";
                    mlz.Brm2 = cr.getString(cr.getColumnIndexOrThrow("BRM2"));
                } catch (Exception ex) {
                    mlz.Brm2 = "";
                }
                try {
                    mlz.Brm3 = "";
                    mlz.Brm3 = cr.getString(cr.getColumnIndexOrThrow("BRM3"));
                } catch (Exception ex) {
                    mlz.Brm3 = "";
                }
                try {
                    mlz.Carpan2 = 1.0;
                    mlz.Carpan3 = 1.0;
                    mlz.Carpan2 = cr.getDouble(cr.getColumnIndexOrThrow("CARPAN2"));
                    mlz.Carpan3 = cr.getDouble(cr.getColumnIndexOrThrow("CARPAN3"));
                } catch (Exception ex) {

                }
                mlz.Id = 0;
                try {
                    int u = cr.getInt(cr.getColumnIndexOrThrow("MATCHED_BRMSIRA"));
                    mlz.BirimSira = (u > 0) ? u : 1;
                } catch (Exception ex) {
                    mlz.BirimSira = 1;
                }
                mlz.OkutulanBarkod = barkodara;

                malzemeler.add(mlz);
            }
            // Rows are copied, so the cursor is closed now rather than kept until the activity ends.
            stopManagingCursor(cr);
            cr.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Hata Arama :" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        // The adapter is set even after a query error, so the list shows whatever rows were read
        // before the failure.
        android.widget.ArrayAdapter<Malzemeler> adapter_server = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.ListViewMalKabulTumMalzemeler);
        list.setAdapter(adapter_server);
        registerClickCallback();
        aramaSonucuIsle(barkodara, malzemeler.size());
    }

    /**
     * Long press opens the material card editor for the row when MalzemeKartiHelper grants
     * permission. It returns false otherwise so the press is not consumed. Short taps are bound
     * per row in MyListAdapter.getView.
     */
    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListViewMalKabulTumMalzemeler);
        list.setItemsCanFocus(false);
        list.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!MalzemeKartiHelper.kartAcmaYetkisiVar() || malzemeler == null
                        || position < 0 || position >= malzemeler.size()) {
                    return false;
                }
                Malzemeler malzeme = malzemeler.get(position);
                MalzemeKartiHelper.showKaydetDialog(YeniIrsaliyeActivity.this,
                        MalzemeKartiHelper.malzemeKartBarkodu(malzeme), malzeme, true,
                        irsaliyeKayitListener());
                return true;
            }
        });
    }

    /**
     * Checks run in order: upper bound, warehouse, material, code, positive quantity. Type 18 then
     * passes through the stock limit and the price check. Type 11 with SktZorunlu and no date
     * first asks about SKT. Every other case goes straight to kalemEkleDevam.
     */
    private void KalemEkle() {
        AktifMiktar = 0.0;
        try {
            AktifMiktar = Double.parseDouble(editTextMalKabulMiktar.getText().toString());
        } catch (Exception ex) {
        }
        if (AktifMiktar > MAX_QTY) {
            Toast.makeText(getApplicationContext(), "Miktar 99.999.999'dan büyük olamaz", Toast.LENGTH_LONG).show();
            return;
        }
        int ambarsira = spinnerMalKabulAmbar.getSelectedItemPosition();
        if (ambarsira < 0 || malzemeambarlari == null || malzemeambarlari.size() == 0) {
            Toast.makeText(getApplicationContext(), "Lütfen Ambar Seçiniz!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (clickedbelge == null) {
            Toast.makeText(getApplicationContext(), "Malzeme seçiniz.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (clickedbelge.MalzemeKodu == null || clickedbelge.MalzemeKodu.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Malzeme kodu boş, eklenemez!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AktifMiktar <= 0) {
            Toast.makeText(getApplicationContext(), "Miktar 0 (Sıfır) Girilemez!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSatisIrsaliyesi()) {
            // Example with a sevkable amount of 10: 10.00005 is within the 0.0001 tolerance and
            // clears the warning flag, while 10.5 is over. The first over-limit try only warns,
            // and the second asks for confirmation before continuing to the price check.
            if (aktifSevkEdilebilirMiktar != null && AktifMiktar <= aktifSevkEdilebilirMiktar + 0.0001) {
                sevkLimitAsimUyarildi = false;
            }
            if (aktifSevkEdilebilirMiktar != null && AktifMiktar > aktifSevkEdilebilirMiktar + 0.0001) {
                String mesaj = sevkLimitMesajiOlustur();
                if (!sevkLimitAsimUyarildi) {
                    sevkLimitAsimUyarildi = true;
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setTitle("Stok Limiti")
                            .setMessage(mesaj + "\n\nLimiti aştınız. Tekrar denereseniz onay istenecek.")
                            .setPositiveButton("Tamam", null)
                            .show();
                } else {
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setTitle("Stok Limiti")
                            .setMessage(mesaj + "\n\nYine de sevk edilsin mi? Emin misiniz?")
                            .setPositiveButton("Evet, Sevk Et", (dialog, which) -> {
                                sevkLimitAsimUyarildi = false;
                                kalemEkleSatisFiyatKontrol(ambarsira);
                            })
                            .setNegativeButton("Vazgeç", null)
                            .show();
                }
                return;
            }
            kalemEkleSatisFiyatKontrol(ambarsira);
            return;
        }
        // "SKT Seç" parks the warehouse position for the picker callback; "SKT'siz Devam" adds the
        // line with an empty SKT.
        if (isMalAlimAlimOnly() && clickedbelge.SktZorunlu && (seciliSktTarihi == null || seciliSktTarihi.trim().isEmpty())) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("SKT")
                    .setMessage("Bu ürün için son kullanma tarihi (SKT) girmek ister misiniz?")
                    .setPositiveButton("SKT Seç", (dialog, which) -> {
                        pendingKalemAmbarsira = ambarsira;
                        if (sktDatePickerDialog != null) {
                            sktDatePickerDialog.show();
                        }
                    })
                    .setNegativeButton("SKT'siz Devam", (dialog, which) -> kalemEkleDevam(ambarsira))
                    .show();
            return;
        }
        kalemEkleDevam(ambarsira);
    }

    /**
     * The max, target and sevkable lines are added only when max stock is above 0. The service
     * message, if any, is appended at the end.
     */
    private String sevkLimitMesajiOlustur() {
        String mesaj = "Girilen miktar sevk edilebilir stoktan fazla.";
        if (aktifMaxStok != null && aktifMaxStok > 0) {
            mesaj = "Girilen miktar sevk edilebilir stoktan fazla.\nMax stok: " + formatStok(aktifMaxStok);
            if (aktifHedefStok != null) {
                mesaj += ", hedef stok: " + formatStok(aktifHedefStok);
            }
            mesaj += "\nSevk edilebilir: " + formatStok(aktifSevkEdilebilirMiktar);
        }
        if (aktifSevkStokMesaj != null && !aktifSevkStokMesaj.isEmpty()) {
            mesaj += "\n" + aktifSevkStokMesaj;
        }
        return mesaj;
    }

    /**
     * Asks the service about price for the cari, material and warehouse behind a non-cancellable
     * dialog. A reply starting "KAPALI|" blocks the line and shows the rest as an error.
     * "FIYATYOK|" asks for confirmation. Any other reply, null included, continues with
     * kalemEkleDevam.
     */
    private void kalemEkleSatisFiyatKontrol(final int ambarsira) {
        final String cariKodu = getSeciliCariKodu();
        final String ambarKodu = malzemeambarlari.get(ambarsira).Kodu;
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Sevk fiyat kontrolü...");
        pd.setCancelable(false);
        pd.show();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                OnlineBaglantiService belgeler = new OnlineBaglantiService();
                return belgeler.MalzemeSevkFiyatKontrol(MainActivity.Webserviceusername, MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu, cariKodu, clickedbelge.MalzemeKodu, ambarKodu);
            }

            @Override
            protected void onPostExecute(String sonuc) {
                try {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception ignored) {
                }
                if (sonuc != null && sonuc.startsWith("KAPALI|")) {
                    showErrorDialog(sonuc.substring("KAPALI|".length()));
                    return;
                }
                if (sonuc != null && sonuc.startsWith("FIYATYOK|")) {
                    final String uyari = sonuc.substring("FIYATYOK|".length());
                    new androidx.appcompat.app.AlertDialog.Builder(YeniIrsaliyeActivity.this)
                            .setTitle("Fiyat Yok")
                            .setMessage(uyari + "\n\nMal yine de sevk edilsin mi? Emin misiniz?")
                            .setPositiveButton("Evet, Sevk Et", (dialog, which) -> kalemEkleDevam(ambarsira))
                            .setNegativeButton("Vazgeç", null)
                            .show();
                    return;
                }
                kalemEkleDevam(ambarsira);
            }
        }.execute();
    }

    /**
     * Re-checks the material, quantity and warehouse because it is also reached from dialog
     * callbacks after state may have changed. It builds the line with unit position = spinner
     * position + 1, zero price and discounts, and rate and currency set to 1.
     */
    private void kalemEkleDevam(int ambarsira) {
        if (clickedbelge == null || clickedbelge.MalzemeKodu == null || clickedbelge.MalzemeKodu.trim().isEmpty() || AktifMiktar <= 0) {
            Toast.makeText(getApplicationContext(), "Geçersiz kalem eklenemez!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ambarsira < 0 || malzemeambarlari == null || ambarsira >= malzemeambarlari.size()) {
            Toast.makeText(getApplicationContext(), "Lütfen Ambar Seçiniz!", Toast.LENGTH_SHORT).show();
            return;
        }
        FaturaKalemiBasit yeniKalem = new FaturaKalemiBasit();
        int birimsira = spinnerMalKabulBirim.getSelectedItemPosition() + 1;
        String birim = "";
        if (spinnerMalKabulBirim.getSelectedItem() != null) {
            birim = spinnerMalKabulBirim.getSelectedItem().toString();
        }
        if (birim == null || birim.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Birim seçiniz!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scanned text becomes the line barcode unless it is empty or equals the material
        // name; otherwise the material's own barcode is used.
        if (clickedbelge.OkutulanBarkod != null && !clickedbelge.OkutulanBarkod.isEmpty() &&
                !clickedbelge.OkutulanBarkod.equals(clickedbelge.MalzemeAdi)) {
            yeniKalem.Barkod = clickedbelge.OkutulanBarkod;
        } else {
            yeniKalem.Barkod = (clickedbelge.Barkod != null) ? clickedbelge.Barkod : "";
        }
        yeniKalem.Brm = birim;
        yeniKalem.BrmSira = birimsira;
        yeniKalem.Carpan = AktifCarpan > 0 ? AktifCarpan : 1;
        yeniKalem.MalzemeKodu = clickedbelge.MalzemeKodu.trim();
        yeniKalem.MalzemeAdi = clickedbelge.MalzemeAdi != null ? clickedbelge.MalzemeAdi : yeniKalem.MalzemeKodu;
        yeniKalem.DovizKuru = 1;
        yeniKalem.DovizTuru = 1;
        yeniKalem.DepoKodu = (malzemeambarlari.get(ambarsira).Kodu != null) ? malzemeambarlari.get(ambarsira).Kodu : "";
        yeniKalem.isk1 = 0;
        yeniKalem.isk2 = 0;
        yeniKalem.isk3 = 0;
        yeniKalem.isk4 = 0;
        yeniKalem.isk5 = 0;
        yeniKalem.isk6 = 0;
        yeniKalem.KdvOrani = clickedbelge.KdvOrani;
        yeniKalem.Fiyat = 0;
        yeniKalem.IsTanimId = 0;
        yeniKalem.IsTanimKalemDetayId = 0;
        yeniKalem.Miktar = AktifMiktar;
        // The note stores the search field text that led to this material.
        try {
            yeniKalem.SatirAciklama = editTextMalKabulBarkodu.getText().toString();
        } catch (Exception ex) {
            yeniKalem.SatirAciklama = "";
        }
        if (yeniKalem.SatirAciklama == null) {
            yeniKalem.SatirAciklama = "";
        }
        // SKT is stored only for type 11; other types keep an empty SKT even if a date was picked.
        if (isMalAlimAlimOnly() && seciliSktTarihi != null && !seciliSktTarihi.trim().isEmpty()) {
            yeniKalem.SktTarihi = seciliSktTarihi.trim();
        } else {
            yeniKalem.SktTarihi = "";
        }
        // The line is appended in memory first, then mirrored locally (which sets its LocalId),
        // and then the list is redrawn.
        malkabulkalemleri.add(yeniKalem);
        sepetKalemEkleDb(yeniKalem);
        KabulleriListele();
        TextViewMalKabulEklenmisKalemBilgi.setText("");
        sevkStokBilgiSifirla();
        editTextMalKabulMiktar.setText("");
        editTextMalKabulBarkodu.setText("");
        sktSifirla();
        // A search that had exactly one hit is cleared so the next scan starts with an empty list,
        // while multi-hit results stay for further picks.
        if (malzemeler != null && malzemeler.size() == 1) {
            clearMalzemeList();
        }
        ensureBarcodeFocus();
    }

    /**
     * Returns "" when nothing is selected or the spinner position lies outside cariler.
     */
    private String getSeciliCariKodu() {
        int position = spinnerMalKabulCariHesap.getSelectedItemPosition();
        if (cariler == null || position < 0 || position >= cariler.size()) {
            return "";
        }
        return cariler.get(position).CariKodu;
    }

    private boolean isSatisIrsaliyesi() {
        return GelenIrsaliyeTuru == 18;
    }

    /**
     * Whole values print without decimals and the rest with two, using a dot: 5.0 → "5", 1.234 →
     * "1.23", 2.5 → "2.50". Infinity goes to the %.2f branch.
     */
    private static String formatStok(double deger) {
        try {
            if (deger == Math.floor(deger) && !Double.isInfinite(deger)) {
                return String.valueOf((long) deger);
            }
            return String.format(Locale.US, "%.2f", deger);
        } catch (Exception e) {
            return String.valueOf(deger);
        }
    }

    private void sevkStokKartGizle() {
        if (cardSevkStokBilgi != null) {
            cardSevkStokBilgi.setVisibility(View.GONE);
        }
        if (TextViewMalKabulEklenmisKalemBilgi != null) {
            TextViewMalKabulEklenmisKalemBilgi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stock card and the added-line info text are alternatives, so showing one hides the
     * other. A null or false TercihGuvenliStokGoster keeps the card hidden.
     */
    private void sevkStokKartGoster() {
        if (!Boolean.TRUE.equals(MainActivity.TercihGuvenliStokGoster)) {
            sevkStokKartGizle();
            return;
        }
        if (cardSevkStokBilgi != null) {
            cardSevkStokBilgi.setVisibility(View.VISIBLE);
        }
        if (TextViewMalKabulEklenmisKalemBilgi != null) {
            TextViewMalKabulEklenmisKalemBilgi.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder state while the stock request runs: "..." for values and "-" for names and
     * limits.
     */
    private void sevkStokKartYukleniyor(String kaynakAmbarAd) {
        sevkStokKartGoster();
        if (textViewSevkKaynakAmbarAd != null) {
            textViewSevkKaynakAmbarAd.setText(kaynakAmbarAd != null ? kaynakAmbarAd : "-");
        }
        if (textViewSevkKaynakStok != null) {
            textViewSevkKaynakStok.setText("...");
        }
        if (textViewSevkHedefAmbarAd != null) {
            textViewSevkHedefAmbarAd.setText("-");
        }
        if (textViewSevkHedefStok != null) {
            textViewSevkHedefStok.setText("...");
        }
        if (textViewSevkMinStok != null) {
            textViewSevkMinStok.setText("-");
        }
        if (textViewSevkMaxStok != null) {
            textViewSevkMaxStok.setText("-");
        }
        if (textViewSevkEdilebilirStok != null) {
            textViewSevkEdilebilirStok.setText("...");
        }
        if (textViewSevkStokMesaj != null) {
            textViewSevkStokMesaj.setText("Stok hesaplanıyor...");
            textViewSevkStokMesaj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null values and empty names show as "-". The message line is hidden when the message is
     * empty.
     */
    private void sevkStokKartDoldur(String kaynakAmbarAd, Double kaynakStok, String hedefAmbarAd,
                                     Double hedefStok, Double minStok, Double maxStok,
                                     Double edilebilirStok, String mesaj) {
        sevkStokKartGoster();
        if (textViewSevkKaynakAmbarAd != null) {
            textViewSevkKaynakAmbarAd.setText(kaynakAmbarAd != null && !kaynakAmbarAd.isEmpty() ? kaynakAmbarAd : "-");
        }
        if (textViewSevkKaynakStok != null) {
            textViewSevkKaynakStok.setText(kaynakStok != null ? formatStok(kaynakStok) : "-");
        }
        if (textViewSevkHedefAmbarAd != null) {
            textViewSevkHedefAmbarAd.setText(hedefAmbarAd != null && !hedefAmbarAd.isEmpty() ? hedefAmbarAd : "-");
        }
        if (textViewSevkHedefStok != null) {
            textViewSevkHedefStok.setText(hedefStok != null ? formatStok(hedefStok) : "-");
        }
        if (textViewSevkMinStok != null) {
            textViewSevkMinStok.setText(minStok != null ? formatStok(minStok) : "-");
        }
        if (textViewSevkMaxStok != null) {
            textViewSevkMaxStok.setText(maxStok != null ? formatStok(maxStok) : "-");
        }
        if (textViewSevkEdilebilirStok != null) {
            textViewSevkEdilebilirStok.setText(edilebilirStok != null ? formatStok(edilebilirStok) : "-");
        }
        if (textViewSevkStokMesaj != null) {
            if (mesaj != null && !mesaj.isEmpty()) {
                textViewSevkStokMesaj.setText(mesaj);
                textViewSevkStokMesaj.setVisibility(View.VISIBLE);
            } else {
                textViewSevkStokMesaj.setText("");
                textViewSevkStokMesaj.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears every cached stock value and the warning flag, so KalemEkle stops limit checking
     * until a new reply arrives.
     */
    private void sevkStokBilgiSifirla() {
        aktifSevkEdilebilirMiktar = null;
        aktifKaynakStok = null;
        aktifHedefStok = null;
        aktifGuvenliStok = null;
        aktifMaxStok = null;
        aktifSevkStokMesaj = "";
        sevkLimitAsimUyarildi = false;
        sevkStokKartGizle();
    }

    /**
     * Type 18 only. It needs a cari (otherwise it shows a hint) and a warehouse, picking the first
     * one if none is selected. It then asks MalzemeSevkStokHesapla in the background for the
     * current material.
     */
    private void sevkStokBilgiYukle() {
        if (!isSatisIrsaliyesi() || clickedbelge == null) {
            return;
        }
        final String cariKodu = getSeciliCariKodu();
        if (cariKodu == null || cariKodu.trim().isEmpty()) {
            sevkStokKartYukleniyor("-");
            sevkStokKartDoldur("-", null, null, null, null, null, null,
                    "Önce cari seçin (Başlık sekmesinden Cari Bul).");
            return;
        }
        int ambarsira = spinnerMalKabulAmbar.getSelectedItemPosition();
        if (ambarsira < 0 && malzemeambarlari != null && !malzemeambarlari.isEmpty()) {
            spinnerMalKabulAmbar.setSelection(0);
            ambarsira = 0;
        }
        if (ambarsira < 0 || malzemeambarlari == null || malzemeambarlari.isEmpty()) {
            sevkStokKartYukleniyor("-");
            sevkStokKartDoldur("-", null, null, null, null, null, null, "Ambar listesi yüklenemedi.");
            return;
        }
        final String malzemeKodu = clickedbelge.MalzemeKodu;
        final String ambarKodu = malzemeambarlari.get(ambarsira).Kodu;
        final String kaynakAmbarAdi = malzemeambarlari.get(ambarsira).Adi;
        sevkStokKartYukleniyor(kaynakAmbarAdi);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                OnlineBaglantiService belgeler = new OnlineBaglantiService();
                return belgeler.MalzemeSevkStokHesapla(MainActivity.Webserviceusername, MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu, cariKodu, malzemeKodu, ambarKodu);
            }

            @Override
            protected void onPostExecute(String sonuc) {
                // A reply for a material that is no longer selected is dropped, so a slow answer
                // cannot overwrite the card for a newer pick.
                if (clickedbelge == null || !malzemeKodu.equals(clickedbelge.MalzemeKodu)) {
                    return;
                }
                // Non-"OK|" replies show their text on the card, with the "HATA|" prefix removed,
                // or a fixed text when the reply is null; cached values stay as they were.
                if (sonuc == null || !sonuc.startsWith("OK|")) {
                    String mesaj = sonuc;
                    if (sonuc != null && sonuc.startsWith("HATA|")) {
                        mesaj = sonuc.substring("HATA|".length());
                    } else if (sonuc == null) {
                        mesaj = "Stok bilgisi alınamadı (servis yanıt yok)";
                    }
                    sevkStokKartGoster();
                    sevkStokKartDoldur(kaynakAmbarAdi, null, null, null, null, null, null, mesaj);
                    return;
                }
                // Expected layout: "OK|source|target|min|max|sevkable|target name|message", with
                // commas accepted as decimal marks. Example: "OK|12,5|3|2|10|7|X|" gives a source
                // of 12.5 and a sevkable amount of 7. Fewer than six fields or an unparsable
                // number shows "Stok bilgisi okunamadı".
                String[] parcalar = sonuc.split("\\|", -1);
                if (parcalar.length < 6) {
                    sevkStokKartGoster();
                    sevkStokKartDoldur(kaynakAmbarAdi, null, null, null, null, null, null, "Stok bilgisi okunamadı");
                    return;
                }
                try {
                    aktifKaynakStok = Double.parseDouble(parcalar[1].replace(",", "."));
                    aktifHedefStok = Double.parseDouble(parcalar[2].replace(",", "."));
                    aktifGuvenliStok = Double.parseDouble(parcalar[3].replace(",", "."));
                    aktifMaxStok = Double.parseDouble(parcalar[4].replace(",", "."));
                    aktifSevkEdilebilirMiktar = Double.parseDouble(parcalar[5].replace(",", "."));
                } catch (Exception e) {
                    sevkStokKartGoster();
                    sevkStokKartDoldur(kaynakAmbarAdi, null, null, null, null, null, null, "Stok bilgisi okunamadı");
                    return;
                }
                String hedefAmbar = parcalar.length > 6 ? parcalar[6] : "";
                aktifSevkStokMesaj = parcalar.length > 7 ? parcalar[7] : "";
                sevkLimitAsimUyarildi = false;
                sevkStokKartDoldur(kaynakAmbarAdi, aktifKaynakStok, hedefAmbar,
                        aktifHedefStok, aktifGuvenliStok, aktifMaxStok, aktifSevkEdilebilirMiktar, aktifSevkStokMesaj);
                // The quantity field is prefilled with the sevkable amount, "7" in the example
                // above, and a value of 0 or less sets it to "0".
                if (aktifSevkEdilebilirMiktar != null && aktifSevkEdilebilirMiktar > 0) {
                    AktifMiktar = aktifSevkEdilebilirMiktar;
                    editTextMalKabulMiktar.setText(formatStok(aktifSevkEdilebilirMiktar));
                } else if (aktifSevkEdilebilirMiktar != null) {
                    AktifMiktar = 0.0;
                    editTextMalKabulMiktar.setText("0");
                }
            }
        }.execute();
    }

    /**
     * Clears malzemeler in place and notifies the current list adapter, which renders from that
     * same list object.
     */
    private void clearMalzemeList() {
        if (malzemeler != null) {
            malzemeler.clear();
            try {
                ListView listView = (ListView) findViewById(R.id.ListViewMalKabulTumMalzemeler);
                ArrayAdapter<Malzemeler> adapter = (ArrayAdapter<Malzemeler>) listView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passes the current number text to IrsaliyeHelper.taslakKaydet on every pause; mHandler
     * clears the field before finish so a used number is not kept.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (editTextMalKabulNo != null) {
            IrsaliyeHelper.taslakKaydet(this, GelenIrsaliyeTuru, editTextMalKabulNo.getText().toString());
        }
    }

    /**
     * Builds the number: "..." counts as empty, and new documents of types other than 16, 18 and
     * 19 get a fresh number from IrsaliyeHelper. It then keeps only valid lines, shows progress
     * and starts MerkezeKaydet. The list is cleared only later, by MerkezeKaydet after success.
     */
    private void Kaydet(){
        String belgeno = editTextMalKabulNo.getText().toString().trim();
        if ("...".equals(belgeno)) {
            belgeno = "";
        }
        if (!duzenleMod && belgeno.isEmpty() && !satisIrsaliyesiTuru(GelenIrsaliyeTuru)) {
            belgeno = IrsaliyeHelper.yeniNoUret(this, GelenIrsaliyeTuru, true);
            editTextMalKabulNo.setText(belgeno);
        }
        if (belgeno.isEmpty() && !satisIrsaliyesiTuru(GelenIrsaliyeTuru) && !duzenleMod) {
            Toast.makeText(getApplicationContext(), "Lütfen Belge Numarası Giriniz!", Toast.LENGTH_SHORT).show();
            return;
        }
        List<FaturaKalemiBasit> gecerliKalemler = gecerliKalemleriAl();
        if (gecerliKalemler.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Kalem Bulunmamaktadır!", Toast.LENGTH_SHORT).show();
            return;
        }
        malkabulkalemleri.clear();
        malkabulkalemleri.addAll(gecerliKalemler);
        KabulleriListele();
        progressDialog = new ProgressDialog(YeniIrsaliyeActivity.this);
        progressDialog.setMessage(duzenleMod ? "Fiş Güncelleniyor.. Lütfen bekleyiniz.." : "Fiş Kayıt Ediliyor.. Lütfen bekleyiniz..");
        progressDialog.show();
        MerkezeKaydet();
        // İşlem başarılı olunca sepet temizle
    }

    /**
     * Sends the document on a background thread and reports through mHandler: arg1 0 for success,
     * 1 for failure, and arg1 3 when no cari is selected.
     */
    private void MerkezeKaydet() {
        // Reads the header from the views on its worker thread. For a new document of types 16, 18
        // and 19 it sends an empty number. With no cari it posts arg1 3; type 18 stops there,
        // while other types go on with an empty cari code.
        final OnlineBaglantiService belgeler = new OnlineBaglantiService();
        new Thread() {
            public void run() {
                String belgeno = editTextMalKabulNo.getText().toString().trim();
                if ("...".equals(belgeno)) {
                    belgeno = "";
                }
                if (!duzenleMod && satisIrsaliyesiTuru(GelenIrsaliyeTuru)) {
                    belgeno = "";
                }
                String srl = "";
                int sira = spinnerMalKabulCariHesap.getSelectedItemPosition();
                if (cariler.size() == 0 || sira == -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(3, 3, 0));
                    if (GelenIrsaliyeTuru == 18) {
                        return;
                    }
                } else {
                    srl = cariler.get(sira).CariKodu;
                }

                String SevkAdresKodu = "";
                // The address code is taken only when the cari has addresses and one is selected;
                // otherwise "" is sent.
                if (sevkAdresleri != null && sevkAdresleri.size() > 0) {
                    int sirasev = spinnerMalKabulCariHesapSevk.getSelectedItemPosition();
                    if (sirasev >= 0) {
                        SevkAdresKodu = sevkAdresleri.get(sirasev).SevkAdresiKodu;
                    }
                }
                Date parsed = IrsaliyeHelper.parseTarih(buttontarih.getText().toString());
                int tasiyiciFirmaId = seciliTasiyiciFirmaId();
                int tasiyiciPersonelId = seciliTasiyiciPersonelId();
                IrsaliyeKayitSonuc terminalSonuc;
                // Edit mode with a positive id sends an update; every other case sends a new
                // document with the same fields.
                if (duzenleMod && irsaliyeFisId > 0) {
                    terminalSonuc = belgeler.IrsaliyeGuncelleDetay(MainActivity.Webserviceusername, MainActivity.Webservicepass,
                            irsaliyeFisId, belgeno, parsed, "Depo Kabul", srl, "Depo", GelenIrsaliyeTuru,
                            malkabulkalemleri, SevkAdresKodu, tasiyiciFirmaId, tasiyiciPersonelId);
                } else {
                    terminalSonuc = belgeler.IrsaliyeGonderDetay(MainActivity.Webserviceusername, MainActivity.Webservicepass,
                            belgeno, parsed, "Depo Kabul", srl, "Depo", GelenIrsaliyeTuru,
                            malkabulkalemleri, SevkAdresKodu, tasiyiciFirmaId, tasiyiciPersonelId);
                }
                if (terminalSonuc != null && terminalSonuc.basarili) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Only new documents clear the local mirror, since edit mode never wrote to
                    // it.
                    if (!duzenleMod) {
                        sepetTemizleDb();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = 0;
                    msg.obj = (terminalSonuc.mesaj != null && !terminalSonuc.mesaj.isEmpty())
                            ? terminalSonuc.mesaj : terminalSonuc.belgeNo;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = 1;
                    msg.obj = (terminalSonuc != null && terminalSonuc.mesaj != null && !terminalSonuc.mesaj.isEmpty())
                            ? terminalSonuc.mesaj : "Hata Oluştu.";
                    mHandler.sendMessage(msg);
                }


            }
        }.start();
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main looper and
     * lets the save thread report to the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Success (arg1 0) runs IrsaliyeHelper.kayitSonrasi for new documents of types other
            // than 16, 18 and 19, toasts the service message, the number or a fixed text, and
            // closes the screen.
            if (msg.arg1 == 0) {
                String islemBelgeNo = msg.obj != null ? msg.obj.toString() : "";
                if (!duzenleMod && editTextMalKabulNo != null && !satisIrsaliyesiTuru(GelenIrsaliyeTuru)) {
                    IrsaliyeHelper.kayitSonrasi(YeniIrsaliyeActivity.this, GelenIrsaliyeTuru,
                            editTextMalKabulNo.getText().toString());
                }
                if (islemBelgeNo.isEmpty()) {
                    islemBelgeNo = duzenleMod ? "Güncellendi." : "Kayıt Edildi.";
                }
                Toast.makeText(getApplicationContext(), islemBelgeNo, Toast.LENGTH_LONG).show();
                // The used number must not be kept as the next draft by onPause.
                editTextMalKabulNo.setText("");
                finish();
            } else if (msg.arg1 == 1) {
                String hataMesaji = msg.obj != null ? msg.obj.toString() : "Hata Oluştu.";
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), hataMesaji, Toast.LENGTH_LONG).show();
            } else if (msg.arg1 == 3) {
                Toast.makeText(getApplicationContext(), "Cari Seçilmemiş!.", Toast.LENGTH_SHORT).show();
                if (GelenIrsaliyeTuru == 18) progressDialog.dismiss();
            }
        }
    };

    /**
     * Creates a new adapter over malkabulkalemleri on each call and rebinds the row tap, so
     * in-place list changes show at once.
     */
    private void KabulleriListele(){
        android.widget.ArrayAdapter<FaturaKalemiBasit> adapter = new YeniIrsaliyeActivity.MyListAdapterKabulEdilenler();
        ListView list = (ListView) findViewById(R.id.ListViewMalKabulEdilenler);
        list.setAdapter(adapter);
        registerClickCallbackKabulEdilenler();
    }

    /**
     * Renders each line as its name, barcode, code, quantity with unit, and warehouse code plus
     * SKT. It reads malkabulkalemleri directly by position.
     */
    private class MyListAdapterKabulEdilenler extends ArrayAdapter<FaturaKalemiBasit> {
        public MyListAdapterKabulEdilenler() {
            super(YeniIrsaliyeActivity.this, R.layout.viewitemyuklememalzemekalemi, malkabulkalemleri);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView==null){
                itemView = getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi,parent,false);
            }
            // The pattern keeps up to two decimals with grouping, and the symbols come from the
            // default locale's currency format; in a US locale, 1234.5 shows as "1,234.5".
            DecimalFormat nft = (DecimalFormat) NumberFormat.getCurrencyInstance();
            nft.applyPattern("#,###,###,###.##");

            FaturaKalemiBasit opponent = malkabulkalemleri.get(position);
            String malzemeadi = "";
            try{
                malzemeadi = opponent.MalzemeAdi;
            }catch(Exception ex){

            }
            String miktar = "";
            miktar = nft.format(opponent.Miktar);
            String urunkodu = "";
            try{
                urunkodu = opponent.MalzemeKodu;
            }catch(Exception ex){

            }
            String barkodu = "";
            try{
                barkodu = opponent.Barkod;
            }catch(Exception ex){

            }
            TextView textirsaliyeneme = (TextView) itemView.findViewById(R.id.listitemtxtYuklemeKalemi);
            textirsaliyeneme.setText(malzemeadi);

            TextView textViewSatirBarkod = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri1);
            textViewSatirBarkod.setText(barkodu);

            TextView textViewSatirKodu = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri2);
            textViewSatirKodu.setText(urunkodu);

            TextView textcarikodu = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri3);
            textcarikodu.setText(miktar + " " + opponent.Brm);

            TextView textbirimler = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri4);
            // SKT is shown from SktTarihi, or otherwise from a note that contains "SKT:".
            String depoInfo = opponent.DepoKodu;
            if (opponent.SktTarihi != null && !opponent.SktTarihi.isEmpty()) {
                depoInfo += " SKT:" + opponent.SktTarihi;
            } else if (opponent.SatirAciklama != null && opponent.SatirAciklama.contains("SKT:")) {
                depoInfo += " " + opponent.SatirAciklama;
            }
            textbirimler.setText(depoInfo);
            return itemView;
        }
    }

    /**
     * A tap both records the row for the delete button and opens the quantity editor.
     */
    private void registerClickCallbackKabulEdilenler() {
        ListView list = (ListView) findViewById(R.id.ListViewMalKabulEdilenler);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                SeciliKabulEdilenPozisyon = -1;
                if (position >= 0){
                    SeciliKabulEdilenPozisyon = position;
                    kalemMiktarDuzenleDialog(position);
                }
            }
        });
    }

    /**
     * Renders search hits with name, card barcode, code and the first two units. Each row's click
     * selects that material, and the row at seciliListePozisyon gets the highlight colour.
     */
    private class MyListAdapter extends ArrayAdapter<Malzemeler> {
        public MyListAdapter() {
            super(YeniIrsaliyeActivity.this, R.layout.viewitemyuklememalzemekalemi, malzemeler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView==null){
                itemView = getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi,parent,false);
            }
            DecimalFormat nft = (DecimalFormat) NumberFormat.getCurrencyInstance();
            nft.applyPattern("#,###,###,###.##");


            Malzemeler opponent = malzemeler.get(position);
            String malzemeadi = "";
            try{
                malzemeadi = opponent.MalzemeAdi;
            }catch(Exception ex){

            }
            String malkodu = "";
            try{
                malkodu = opponent.MalzemeKodu;
            }catch(Exception ex){

            }
            String malbarkod = "";
            try{
                malbarkod = opponent.Barkod;
            }catch(Exception ex){

            }

            TextView textMlz = (TextView) itemView.findViewById(R.id.listitemtxtYuklemeKalemi);
            textMlz.setText(malzemeadi);

            TextView textViewSatirBarkod = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri1);
            // The barcode from MalzemeKartiHelper is preferred, with the material's own Barkod as
            // fallback when it is empty.
            String barkodGoster = MalzemeKartiHelper.malzemeKartBarkodu(opponent);
            if (barkodGoster.isEmpty() && malbarkod != null && !malbarkod.isEmpty()) {
                barkodGoster = malbarkod;
            }
            textViewSatirBarkod.setText(barkodGoster);

            TextView textViewSatirKodu = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri2);
            textViewSatirKodu.setText(malkodu);

            TextView textmiktar = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri3);
            textmiktar.setText(opponent.Brm1);

            TextView textkalemler = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri4);
            textkalemler.setText(opponent.Brm2);
            // The edit button callback redraws the list after the helper changes a material.
            MalzemeKartiHelper.bindDuzenleButonu(itemView, YeniIrsaliyeActivity.this, opponent, () -> notifyDataSetChanged());

            itemView.setOnClickListener(v -> malzemeSecildiHizli(position));


            //Seçili rengi ayarla
            if (position == seciliListePozisyon){
                itemView.setBackgroundColor(Color.parseColor("#3328A745"));
            }else{
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            return itemView;

        }
    }
    /**
     * Makes the material at position current and resets the per-material state (limit warning,
     * pending SKT line, SKT date). It presets quantity 1 and multiplier 1, fills the units, then
     * loads the stock card for type 18 or shows the local URUNLER stock for other types. Positions
     * outside malzemeler do nothing.
     */
    private void PozisyonAc(int position){
        if (malzemeler != null && position >= 0 && position < malzemeler.size()){
            clickedbelge = malzemeler.get(position);
            sevkLimitAsimUyarildi = false;
            seciliListePozisyon = position;
            pendingKalemAmbarsira = -1;
            seciliSktTarihi = "";
            seciliurun = clickedbelge.MalzemeAdi;
            seciliurunkodu = clickedbelge.MalzemeKodu;
            if (TextViewMalKabulSeciliMalzeme != null) {
                String adi = seciliurun != null ? seciliurun : "";
                String etiket = (seciliurunkodu != null && !seciliurunkodu.isEmpty())
                        ? adi + " (" + seciliurunkodu + ")" : adi;
                TextViewMalKabulSeciliMalzeme.setText("Seçili: " + etiket);
            }
            editTextMalKabulMiktar.setText("1");
            AktifCarpan = 1.0;

            String br1 = "";
            try {
                br1 = clickedbelge.Brm1;
            } catch (Exception ex) {
            }
            String br2 = "";
            try {
                br2 = clickedbelge.Brm2;
            } catch (Exception ex) {
            }
            String br3 = "";
            try {
                br3 = clickedbelge.Brm3;
            } catch (Exception ex) {
            }
            // Setting the new unit adapter fires onItemSelected, which recomputes AktifCarpan for
            // seciliurunkodu; that is why seciliurunkodu is set above first.
            BirimleriGetir(br1, br2, br3);
            AktifBirimSira = clickedbelge.BirimSira;
            AktifMiktar = 1.0;
            DecimalFormat nft = (DecimalFormat) NumberFormat.getCurrencyInstance();
            nft.applyPattern("#,###,###,###.##");
            if (isSatisIrsaliyesi()) {
                sevkStokBilgiYukle();
            } else {
                sevkStokBilgiSifirla();
                Double stok = 0.0;
                try {
                    stok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE  KODU ='" + sqlMetni(clickedbelge.MalzemeKodu) + "'");
                } catch (Exception ex) {
                }
                TextViewMalKabulEklenmisKalemBilgi.setVisibility(View.VISIBLE);
                TextViewMalKabulEklenmisKalemBilgi.setText("Stok: " + nft.format(stok));
            }
            sktSatirGuncelle();
            ListView alternatifler = (ListView) findViewById(R.id.ListViewMalKabulTumMalzemeler);
            if (alternatifler != null && alternatifler.getAdapter() != null) {
                ((ArrayAdapter<?>) alternatifler.getAdapter()).notifyDataSetChanged();
                alternatifler.setSelection(position);
            }
            miktarOdakla();
        }
    }
    /**
     * brm1 and brm2 are added even when null or empty, so spinner position + 1 stays aligned with
     * BRM1/BRM2/BRM3 and with CARPAN2/CARPAN3.
     */
    private void BirimleriGetir(String brm1,String brm2,String brm3){
        List<String> items = new ArrayList<String>();
        items.add(brm1);
        items.add(brm2);
        if (brm3 != null && brm3 != ""){
            items.add(brm3);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMalKabulBirim.setAdapter(adapter);
    }

    /**
     * Unit position p maps to unit number p + 1, the numbering BirimSiraSec and kalemEkleDevam
     * use.
     */
    private void BirimDegistir(){
        String secilibirim = spinnerMalKabulBirim.getSelectedItem().toString();
        int sira = spinnerMalKabulBirim.getSelectedItemPosition() + 1;
        BirimSiraSec(sira);
    }

    /**
     * Example: unit number 2 with CARPAN2 = 12 makes one unit count as 12. Unit number 1, any
     * other number, or a stored multiplier of 0 gives 1.0.
     */
    private void BirimSiraSec(int sira) {
        AktifCarpan = 1.0;
        if (sira == 2) {
            AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
        } else {
            if (sira == 3) {
                AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
            }
        }
        if (AktifCarpan == 0) {
            AktifCarpan = 1.0;
        }
    }

    private boolean isAlimIrsaliyesi() {
        return GelenIrsaliyeTuru == 11 || GelenIrsaliyeTuru == 13;
    }

    private boolean isMalAlimAlimOnly() {
        return GelenIrsaliyeTuru == 11;
    }

    /**
     * Online search is used when the box is checked, and for types 11 and 13 regardless of the
     * box.
     */
    private boolean shouldSearchOnline() {
        return checkBoxMerkezdeAraIrsaliye.isChecked() || isAlimIrsaliyesi();
    }

    /**
     * Builds "manufacturer model" from Build, falls back to the model alone, and returns "-" when
     * neither is available or reading fails.
     */
    private String getTerminalAdi() {
        try {
            String model = Build.MODEL != null ? Build.MODEL.trim() : "";
            String marka = Build.MANUFACTURER != null ? Build.MANUFACTURER.trim() : "";
            if (!marka.isEmpty() && !model.isEmpty()) {
                return marka + " " + model;
            }
            if (!model.isEmpty()) {
                return model;
            }
        } catch (Exception ignored) {
        }
        return "-";
    }

    /**
     * Texts of 5 characters or fewer are ignored. It shows an error when searching locally or when
     * card creation is not permitted; otherwise it offers to open a card for the barcode. "Vazgeç"
     * empties the field for the next scan.
     */
    private void showBarkodBulunamadi(String barkod) {
        if (barkod == null || barkod.trim().length() <= 5) {
            return;
        }
        if (!shouldSearchOnline()) {
            showErrorDialog("İlgili Barkod Bulunamadı!");
            return;
        }
        if (!MalzemeKartiHelper.kartAcmaYetkisiVar()) {
            showErrorDialog("Malzeme kartı açma yetkiniz yok.");
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Barkod Bulunamadı")
                .setMessage("Okutulan barkod sistemde yok.\n\nMalzeme kartı açılsın mı?")
                .setPositiveButton("Malzeme Kartı Aç", (d, w) ->
                        MalzemeKartiHelper.showKaydetDialog(this, barkod.trim(), null, false, irsaliyeKayitListener()))
                .setNegativeButton("Vazgeç", (d, w) -> {
                    editTextMalKabulBarkodu.setText("");
                    editTextMalKabulBarkodu.requestFocus();
                })
                .show();
    }

    /**
     * After a card is saved, it searches again for the search code (or the barcode) with the
     * not-found dialog suppressed. With exactly one hit, it overlays the saved card's name,
     * barcode, units and rates, then reselects so PozisyonAc rebuilds the units from the updated
     * fields. Otherwise it lists the saved card alone.
     */
    private MalzemeKartiHelper.KayitSonucListener irsaliyeKayitListener() {
        return new MalzemeKartiHelper.KayitSonucListener() {
            @Override
            public void onBasarili(String barkod, String fiyat, String aramaKodu, Malzemeler eklenen) {
                String filtre = barkod;
                if (aramaKodu != null && !aramaKodu.trim().isEmpty()) {
                    filtre = aramaKodu.trim();
                }
                if (filtre != null) {
                    editTextMalKabulBarkodu.setText(filtre);
                }
                suppressBarkodBulunamadi = true;
                try {
                    MalzemeListeleAra();
                } finally {
                    suppressBarkodBulunamadi = false;
                }
                if (malzemeler != null && malzemeler.size() == 1) {
                    if (eklenen != null) {
                        Malzemeler m = malzemeler.get(0);
                        if (eklenen.MalzemeAdi != null && !eklenen.MalzemeAdi.isEmpty()) {
                            m.MalzemeAdi = eklenen.MalzemeAdi;
                        }
                        if (eklenen.Barkod != null && !eklenen.Barkod.isEmpty()) {
                            m.Barkod = eklenen.Barkod;
                        }
                        m.OkutulanBarkod = filtre;
                        if (eklenen.Brm1 != null && !eklenen.Brm1.isEmpty()) {
                            m.Brm1 = eklenen.Brm1;
                            m.Brm2 = eklenen.Brm2 != null ? eklenen.Brm2 : eklenen.Brm1;
                            m.Brm3 = eklenen.Brm3 != null ? eklenen.Brm3 : eklenen.Brm1;
                            m.Carpan2 = eklenen.Carpan2;
                            m.Carpan3 = eklenen.Carpan3;
                            m.KdvOrani = eklenen.KdvOrani;
                        }
                        malzemeler.set(0, m);
                    }
                    malzemeSecildiHizli(0);
                } else if (eklenen != null) {
                    if (malzemeler == null) {
                        malzemeler = new ArrayList<Malzemeler>();
                    }
                    malzemeler.clear();
                    eklenen.OkutulanBarkod = filtre;
                    // A card without units gets "ADET" as the first unit and copies it into the
                    // empty second and third, so BirimleriGetir has entries to show.
                    if (eklenen.Brm1 == null || eklenen.Brm1.isEmpty()) {
                        eklenen.Brm1 = "ADET";
                    }
                    if (eklenen.Brm2 == null || eklenen.Brm2.isEmpty()) {
                        eklenen.Brm2 = eklenen.Brm1;
                    }
                    if (eklenen.Brm3 == null || eklenen.Brm3.isEmpty()) {
                        eklenen.Brm3 = eklenen.Brm1;
                    }
                    malzemeler.add(eklenen);
                    MyListAdapter adapter = new MyListAdapter();
                    ListView list = findViewById(R.id.ListViewMalKabulTumMalzemeler);
                    if (list != null) {
                        list.setAdapter(adapter);
                        registerClickCallback();
                    }
                    malzemeSecildiHizli(0);
                }
            }

            @Override
            public void onIptal() {
                editTextMalKabulBarkodu.requestFocus();
            }
        };
    }

    /**
     * Shows a message in the custom error layout on a transparent window so the layout's own
     * background is visible. Its button closes the dialog, empties the barcode field and refocuses
     * it for the next scan.
     */
    private void showErrorDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                YeniIrsaliyeActivity.this, R.style.Theme_AppCompat_Dialog_Alert);
        View v = LayoutInflater.from(YeniIrsaliyeActivity.this).inflate(
                R.layout.layout_error_dailog,
                (ConstraintLayout)findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(v);
        ((TextView)v.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.error_title));
        ((TextView)v.findViewById(R.id.textMessage)).setText(message);
        ((Button)v.findViewById(R.id.buttonAction)).setText(getResources().getString(R.string.okay));
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        v.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                editTextMalKabulBarkodu.setText("");
                editTextMalKabulBarkodu.requestFocus();
            }
        });
        if (alertDialog.getWindow() != null){
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
    }

    /**
     * Types 16, 18 and 19 take their number from the service in onCreate and send an empty number
     * on a new save; isSatisIrsaliyesi covers only 18.
     */
    private static boolean satisIrsaliyesiTuru(int tur) {
        return tur == 18 || tur == 16 || tur == 19;
    }
}
