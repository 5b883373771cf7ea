/*
 * Builds a package from scanned or searched products and sends its new rows to a web service.
 * Three tabs hold the header (package number, description, date), the item entry (search box, unit
 * spinner, quantity) and the row list, and a button bar that replaces the hidden tab strip
 * switches between them. A search, remote or SQLite, fills malzemeler; picking a match through
 * PozisyonAc loads it into clickedbelge along with the unit state AktifBirimSira and AktifCarpan,
 * and KalemEkle turns that state into a row in fiskalemleri. Rows already on the server carry a
 * positive IsTanimKalemDetayId: they are loaded in edit mode, shown as existing, refused by delete
 * and skipped on save. Saving runs on a worker thread that reports back through mHandler.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listener callbacks all share the fields below. Apart from the save thread and the AsyncTask's
 * background step, everything runs on the main thread, including the remote product search.
 */
public class YeniPaketlemeActivity extends AppCompatActivity {

    // Özel tab butonları
    private Button buttonTabBaslik;
    private Button buttonTabKalemGirisi;
    private Button buttonTabKalemler;

    // Paket Bilgisi
    private EditText editTextPaketlemeNo;
    private EditText editTextPaketlemeAciklama;
    private Button buttontarih;
    private Button buttonPaketlemeBaslikTamam;

    // Kalem Girişi
    private EditText editTextPaketlemeBarkodu;
    private Button buttonPaketlemeBarkodSil;
    private Button buttonPaketlemeBarkoduBul;
    private CheckBox checkBoxMerkezdeAra;

    private TextView TextViewPaketlemeEklenmisKalemBilgi;
    private Spinner spinnerPaketlemeBirim;
    private EditText editTextPaketlemeMiktar;
    private Button buttonPaketlemeMalzemeEkle;

    // Kalemler
    private Button buttonPaketlemeSil;
    private CheckBox checkBoxKalemBirlestir;
    private Button buttonPaketlemeKaydet;

    // Veritabanı
    private Veritabani satisotomasyondb;

    // Durum değişkenleri
    String seciliurun;
    /**
     * Product code used to look up unit multipliers in URUNLER; PozisyonAc and
     * SeciliKalemiFormaDusur set it together with clickedbelge.
     */
    String seciliurunkodu;
    /**
     * Multiplier of the selected unit: 1.0 for unit 1, otherwise the product's CARPAN2 or CARPAN3,
     * with 0 read as 1.0. KalemEkle copies it into each new row.
     */
    Double AktifCarpan;
    /**
     * One-based unit order (1, 2 or 3), equal to the spinner position plus one.
     */
    int AktifBirimSira;
    Double AktifMiktar;
    /**
     * Product currently loaded into the entry form. KalemEkle does not clear it, so several
     * quantities can be added for the same product without searching again.
     */
    Malzemeler clickedbelge;

    // Listeler
    private List<Malzemeler> malzemeler = new ArrayList<Malzemeler>();
    /**
     * Package rows shown on the third tab and sent on save; rows with IsTanimKalemDetayId > 0 are
     * treated as already stored on the server.
     */
    private List<FaturaKalemiBasit> fiskalemleri = new ArrayList<FaturaKalemiBasit>();

    // Diğer
    ProgressDialog progressDialog;

    // UI
    TabHost mTabHost;
    TabHost.TabSpec tab1;
    TabHost.TabSpec tab2;
    TabHost.TabSpec tab3;
    private DatePickerDialog fromDatePickerDialog;
    private Bundle gelenveriler;

    // Düzenleme sırasında mevcut kalemleri göstermek için
    private int DuzenlenenPaketId = 0;
    private String DuzenlenenPaketNo = "";
    private boolean DuzenlemeModu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_paketleme);

        // Activity'ye gönderilen verileri al
        gelenveriler = this.getIntent().getExtras();
        // getExtras returns null when the activity is started without extras, so a plain launch
        // opens in new-package mode.
        if (gelenveriler != null) {
            try {
                DuzenlenenPaketId = gelenveriler.getInt("PaketId", 0);
                DuzenlenenPaketNo = gelenveriler.getString("PaketNo", "");
                // Both values are needed. For example, PaketId 5 with an empty PaketNo stays in
                // new-package mode, because the existing content is fetched by the package number.
                if (DuzenlenenPaketId > 0 && DuzenlenenPaketNo != null && !DuzenlenenPaketNo.isEmpty()) {
                    DuzenlemeModu = true;
                }
            } catch (Exception ex) { }
        }

        // Veritabanı başlat
        satisotomasyondb = new Veritabani(this);

        // CheckBox referansları
        checkBoxKalemBirlestir = (CheckBox) findViewById(R.id.checkBoxPaketlemeKalemBirlestir);
        checkBoxMerkezdeAra = (CheckBox) findViewById(R.id.checkBoxPaketlemeMerkezdeAra);

        // Tarih butonu
        buttontarih = (Button) findViewById(R.id.buttonPaketlemeTarih);
        // fromDatePickerDialog is created later in onCreate by setDateTimeField; a click can only
        // arrive after onCreate returns, so the field is set by then.
        buttontarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        // Bugünün tarihini ayarla
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Date dateNow = new Date();
        String bugun = dateFormatter.format(dateNow.getTime());
        buttontarih.setText(bugun);

        // Tab'ları başlat
        mTabHost = (TabHost) findViewById(R.id.tabhostyeniPaketleme);
        // setup() must run before addTab for a TabHost taken from the layout with findViewById.
        mTabHost.setup();

        // Tab 1 - Paket Bilgisi
        tab1 = mTabHost.newTabSpec("Paket Bilgisi");
        tab1.setContent(R.id.tabYeniPaketlemeBaslik);
        tab1.setIndicator("Paket Bilgisi");
        mTabHost.addTab(tab1);

        // Tab 2 - Kalem Girişi
        tab2 = mTabHost.newTabSpec("Kalem Girişi");
        tab2.setContent(R.id.tabYeniPaketlemeKalem);
        tab2.setIndicator("Kalem Girişi");
        mTabHost.addTab(tab2);

        // Tab 3 - Kalemler
        tab3 = mTabHost.newTabSpec("Kalemler");
        tab3.setContent(R.id.tabGirilenPaketlemeKalemler);
        tab3.setIndicator("Kalemler");
        // All three tabs are added before the focus guard and the custom bar are set up, because
        // those walk the tab views and read the current tab.
        mTabHost.addTab(tab3);

        // Tab odaklanmaları önle
        guardTabFocus();

        // Özel tab butonlarını ekle
        setupCustomTabButtons();

        // Tarih seçiciyi hazırla
        setDateTimeField();

        // Tab 1 compunentler
        editTextPaketlemeNo = (EditText) findViewById(R.id.editTextPaketlemeNo);
        editTextPaketlemeAciklama = (EditText) findViewById(R.id.editTextPaketlemeAciklama);

        // Tab 2 componentleri
        editTextPaketlemeMiktar = (EditText) findViewById(R.id.editTextPaketlemeMiktar);
        TextViewPaketlemeEklenmisKalemBilgi = (TextView) findViewById(R.id.TextViewPaketlemeEklenmisKalemBilgi);
        spinnerPaketlemeBirim = (Spinner) findViewById(R.id.spinnerPaketlemeBirim);
        // Any change of selection, including setSelection from PozisyonAc or
        // SeciliKalemiFormaDusur, recomputes AktifCarpan through BirimDegistir.
        spinnerPaketlemeBirim.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BirimDegistir();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                BirimDegistir();
            }
        });

        buttonPaketlemeBaslikTamam = (Button) findViewById(R.id.buttonPaketlemeBaslikTamam);
        // Only a non-blank package number lets the user move on to the item-entry tab, index 1.
        buttonPaketlemeBaslikTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextPaketlemeNo.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Lütfen Paket No Giriniz!", Toast.LENGTH_SHORT).show();
                } else {
                    mTabHost.setCurrentTab(1);
                }
            }
        });

        buttonPaketlemeKaydet = (Button) findViewById(R.id.buttonPaketlemeKaydet);
        buttonPaketlemeKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kaydet();
            }
        });

        // Barkod Sil
        buttonPaketlemeBarkodSil = (Button) findViewById(R.id.buttonPaketlemeBarkodSil);
        buttonPaketlemeBarkodSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextPaketlemeBarkodu.setText("");
                editTextPaketlemeBarkodu.requestFocus();
            }
        });

        buttonPaketlemeBarkoduBul = (Button) findViewById(R.id.buttonPaketlemeBarkoduBul);
        // The checkbox picks the source: the web service when checked, the local URUNLER table
        // otherwise.
        buttonPaketlemeBarkoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Merkezde Ara seçiliyse merkezde, değilse yerel veritabanında ara
                if (checkBoxMerkezdeAra.isChecked()) {
                    MalzemeListeleAra();
                } else {
                    MalzemeListeleAraLocal();
                }
            }
        });

        buttonPaketlemeMalzemeEkle = (Button) findViewById(R.id.buttonPaketlemeMalzemeEkle);
        // The quantity is checked here before KalemEkle, which parses it again. Text that does not
        // parse counts as 0 and is refused. For example, "150000" opens a confirmation, while "12"
        // adds at once. Only exactly 0 and values above 99999 are stopped, so a negative number
        // goes straight to KalemEkle.
        buttonPaketlemeMalzemeEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AktifMiktar = 0.0;
                try {
                    AktifMiktar = Double.parseDouble(editTextPaketlemeMiktar.getText().toString());
                } catch (Exception ex) {
                }

                if (AktifMiktar == 0) {
                    Toast.makeText(getApplicationContext(), "Miktar 0 (Sıfır) Girilemez!", Toast.LENGTH_SHORT).show();
                } else if (AktifMiktar > 99999) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(YeniPaketlemeActivity.this);
                    builder.setMessage("Miktar Hatalı Olabilir Devam Edilsin mi ?");
                    builder.create();
                    // The dialog's positive button is the cancel choice and does nothing; the
                    // negative "Devam Et" button is the one that adds the row.
                    builder.setPositiveButton("Vazgeç", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setNegativeButton("Devam Et", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KalemEkle();
                        }
                    }).show();
                } else {
                    KalemEkle();
                }
            }
        });

        // Tab 3 - Kalemler - Sil
        buttonPaketlemeSil = (Button) findViewById(R.id.buttonPaketlemeSil);
        buttonPaketlemeSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row must be selected on the third tab first. Rows loaded from the server are
                // refused, and after a removal the selection is reset because the later indexes
                // shift down by one.
                if (SeciliKabulEdilenPozisyon >= 0 && SeciliKabulEdilenPozisyon < fiskalemleri.size()) {
                    // Mevcut paketteki kalemler silinemez
                    if (fiskalemleri.get(SeciliKabulEdilenPozisyon).IsTanimKalemDetayId > 0) {
                        Toast.makeText(getApplicationContext(),
                                "Bu kalem paketin mevcut içeriğidir, mobilden silinemez.",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    fiskalemleri.remove(SeciliKabulEdilenPozisyon);
                    SeciliKabulEdilenPozisyon = -1;
                    KabulleriListele();
                } else {
                    Toast.makeText(getApplicationContext(), "Lütfen önce silinecek kalemi seçiniz!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Barkod EditText - Enter ile arama (işlem sürerken tekrar tetiklenmez)
        editTextPaketlemeBarkodu = (EditText) findViewById(R.id.editTextPaketlemeBarkodu);
        // Handles only Enter key-down; other keys return false so the text field still receives
        // them. An empty field consumes Enter without searching.
        editTextPaketlemeBarkodu.setOnKeyListener(new View.OnKeyListener() {
            private boolean isProcessing = false;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // The flag is true only while one search runs and is cleared in finally, so a
                    // further Enter arriving meanwhile is consumed without starting a second
                    // search.
                    if (isProcessing) return true;
                    String barkod = editTextPaketlemeBarkodu.getText().toString().trim();
                    if (barkod.isEmpty()) return true;

                    isProcessing = true;
                    try {
                        // Checkbox değerine göre arama yap
                        if (checkBoxMerkezdeAra.isChecked()) {
                            MalzemeListeleAra();
                        } else {
                            MalzemeListeleAraLocal();
                        }
                        // Burada malzemeler listesi kontrol edilir, tek ürün filtrelendiyse direkt aç
                        if (malzemeler.size() == 1) {
                            PozisyonAc(0);
                            // Barkod alanını temizle
                            editTextPaketlemeBarkodu.setText("");
                            // Miktar alanına odakla
                            editTextPaketlemeMiktar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    editTextPaketlemeMiktar.requestFocus();
                                    // Mevcut değeri seç
                                    try { editTextPaketlemeMiktar.selectAll(); } catch (Exception ignored) {}
                                    // Yazı klavyesi açmaya çalış
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(editTextPaketlemeMiktar, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                }
                            }, 100);
                        } else {
                            // Herhangi bir eşleşme yoksa kullanıcıyı uyar
                            if (malzemeler.size() == 0 && barkod.length() > 5) {
                                // Hiç ürün bulunamadı - ekrana uyarı ver
                                showErrorDialog("İlgili Barkod Bulunamadı!");
                            }
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Arama hatası: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    } finally {
                        isProcessing = false;
                    }
                    return true;
                }
                return false;
            }
        });

        // Barkod alanına odaklan
        editTextPaketlemeBarkodu.requestFocus();

        // Düzenleme modunda ise paket bilgilerini doldur ve mevcut kalemleri yükle
        if (DuzenlemeModu) {
            editTextPaketlemeNo.setText(DuzenlenenPaketNo);
            editTextPaketlemeNo.setEnabled(false); // Paket no değiştirilemez
            try {
                if (gelenveriler != null) {
                    String paketAciklama = gelenveriler.getString("PaketAciklama", "");
                    if (paketAciklama != null) editTextPaketlemeAciklama.setText(paketAciklama);
                }
            } catch (Exception ex) { }
            // Mevcut paket içeriğini arka planda yükle
            new MevcutPaketIcerigiYukleTask().execute(DuzenlenenPaketNo);
        }
    }

    // ==================== TAB / NAV ====================

    /**
     * TabWidget'ın ve sekme görünümlerinin odak almasını engeller,
     * sekme değiştiğinde özel tab butonlarının durumunu günceller.
     */
    private void guardTabFocus() {
        if (mTabHost == null) return;

        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget != null) {
            // Blocks focus from the tab strip and from each indicator, so key focus stays on the
            // form fields instead of moving onto the tab indicators.
            tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            for (int i = 0; i < tabWidget.getTabCount(); i++) {
                View tabView = tabWidget.getChildTabViewAt(i);
                if (tabView != null) {
                    tabView.setFocusable(false);
                    tabView.setFocusableInTouchMode(false);
                }
            }
        }

        // This listener is installed before setupCustomTabButtons creates the buttons, which is
        // why updateTabButtons checks them for null.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateTabButtons();
            }
        });
    }

    /**
     * TabWidget'ı gizler ve yerine ekranın altına sabitlenen 3 butonlu bir çubuk ekler.
     * GlobalLayout dinleyicisiyle klavye açıldığında çubuk gizlenir, kapandığında tekrar gösterilir.
     */
    private void setupCustomTabButtons() {
        if (mTabHost == null) return;
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget == null) return;

        // The built-in strip is hidden; tabs are then switched only through the three buttons
        // built below, which call setCurrentTab with indexes 0, 1 and 2.
        tabWidget.setVisibility(View.GONE);

        buttonTabBaslik = new Button(this);
        buttonTabBaslik.setText("Paket Bilgisi");
        buttonTabBaslik.setOnClickListener(new View.OnClickListener() {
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

        LinearLayout finalSwitchBar = new LinearLayout(this);
        finalSwitchBar.setOrientation(LinearLayout.HORIZONTAL);
        finalSwitchBar.setBackgroundColor(0xFFF3F3F3);
        // Sizes are given in dp and converted with the screen density. At density 2.0, 4 dp
        // becomes 8 px and the 55 dp button height becomes 110 px.
        int pad4px = (int) (4 * getResources().getDisplayMetrics().density);
        finalSwitchBar.setPadding(pad4px, pad4px, pad4px, pad4px);
        finalSwitchBar.setId(View.generateViewId());

        // A width of 0 with weight 1 gives each of the three buttons an equal share of the bar's
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, (int) (55 * getResources().getDisplayMetrics().density), 1f);
        params.setMargins(pad4px, 0, pad4px, 0);

        setupStyledButton(buttonTabBaslik, "Paket Bilgisi");
        setupStyledButton(buttonTabKalemGirisi, "Kalem Girişi");
        setupStyledButton(buttonTabKalemler, "Kalemler");

        finalSwitchBar.addView(buttonTabBaslik, params);
        finalSwitchBar.addView(buttonTabKalemGirisi, params);
        finalSwitchBar.addView(buttonTabKalemler, params);

        // The bar is attached to the TabHost's parent; if there is no parent, the buttons are
        // created but never shown.
        ViewGroup root = (ViewGroup) mTabHost.getParent();
        if (root == null) return;

        // Removes LinearLayout children of the parent that have exactly three children with a
        // Button first, so an earlier bar of this shape is not left next to the new one; any
        // layout row of the same shape is removed too.
        for (int m = 0; m < root.getChildCount(); m++) {
            View cv = root.getChildAt(m);
            if (cv instanceof LinearLayout) {
                LinearLayout lay = (LinearLayout) cv;
                if (lay.getChildCount() == 3 && lay.getChildAt(0) instanceof Button) {
                    root.removeView(cv);
                }
            }
        }

        // A bottom padding of 52 dp keeps the tab content clear of the 50 dp bar pinned to the
        // bottom.
        mTabHost.setPadding(0, 0, 0, (int) (52 * getResources().getDisplayMetrics().density));

        RelativeLayout.LayoutParams fixedParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
        // ALIGN_PARENT_BOTTOM is a RelativeLayout rule, so the pinning takes effect only when the
        // parent is a RelativeLayout.
        fixedParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        finalSwitchBar.setLayoutParams(fixedParams);

        root.addView(finalSwitchBar);
        updateTabButtons();

        // Runs on every layout pass and treats more than 15% of the root height hidden below the
        // visible frame as an open keyboard. For example, with a 2000 px root, r.bottom 1200 gives
        // 800 > 300 and hides the bar, while r.bottom 1950 gives 50 and shows it.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) {
                    finalSwitchBar.setVisibility(View.GONE);
                } else {
                    finalSwitchBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Zero padding and 12sp text let the upper-case labels fit into a third of the bar's width.
     */
    private void setupStyledButton(Button btn, String text) {
        btn.setText(text);
        btn.setTextSize(12f);
        btn.setAllCaps(true);
        btn.setPadding(0, 0, 0, 0);
    }

    /**
     * The current tab's button is disabled and fully opaque, and the other two stay clickable at
     * 60% opacity, so the solid button marks the open tab.
     */
    private void updateTabButtons() {
        if (mTabHost == null || buttonTabBaslik == null || buttonTabKalemGirisi == null || buttonTabKalemler == null) return;
        int cur = mTabHost.getCurrentTab();
        buttonTabBaslik.setEnabled(cur != 0);
        buttonTabKalemGirisi.setEnabled(cur != 1);
        buttonTabKalemler.setEnabled(cur != 2);
        buttonTabBaslik.setAlpha(cur == 0 ? 1.0f : 0.6f);
        buttonTabKalemGirisi.setAlpha(cur == 1 ? 1.0f : 0.6f);
        buttonTabKalemler.setAlpha(cur == 2 ? 1.0f : 0.6f);
    }

    /**
     * The dialog is created once, starting on today's date. Calendar months are zero-based on both
     * sides, so the picked month passes to Calendar.set unchanged.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();

        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, dayOfMonth);
                SimpleDateFormat dateFormatter2 = new SimpleDateFormat("dd-MM-yyyy");
                buttontarih.setText(dateFormatter2.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    // ==================== MERKEZ ARAMA ====================

    private void MalzemeListeleAra() {
        // Needs at least three characters. The service result replaces malzemeler, and a null
        // result becomes an empty list.
        String malzemeadi = editTextPaketlemeBarkodu.getText().toString();

        if (malzemeadi.length() > 2) {
            OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
            malzemeler = onlineBaglantiService.MalzemeleriGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass, malzemeadi);
            if (malzemeler == null) malzemeler = new ArrayList<Malzemeler>();

            // Stoğu Sıfır Olanları Gizle özelliği için filtreleme
            if (Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle) && !malzemeler.isEmpty()) {
                List<Malzemeler> filtreliListe = new ArrayList<>();
                for (Malzemeler malzeme : malzemeler) {
                    try {
                        // Single quotes in the code are doubled so they stay inside the SQL
                        // literal; for example, A'B is sent as A''B.
                        String stoksql = "SELECT STOK FROM URUNLER WHERE KODU ='"
                                + String.valueOf(malzeme.MalzemeKodu).replace("'", "''") + "'";
                        Double stok = satisotomasyondb.SqlOkuDouble(stoksql);
                        if (stok == null || stok > 0) {
                            filtreliListe.add(malzeme);
                        }
                    } catch (Exception e) {
                        // Stok kontrolünde hata olursa gösterelim
                        filtreliListe.add(malzeme);
                    }
                }
                malzemeler = filtreliListe;
            }

            // A fresh adapter is needed because malzemeler now points to a new list object, while
            // the previous adapter still holds the old one.
            MyListAdapter adapter = new MyListAdapter();
            ListView list = (ListView) findViewById(R.id.ListViewPaketlemeTumMalzemeler);
            list.setAdapter(adapter);
            registerClickCallback();

            // Opens the only match directly, but only when the text is longer than four
            // characters.
            if (malzemeler.size() == 1 && malzemeadi.length() > 4)
                PozisyonAc(0);

        } else {
            Toast.makeText(getApplicationContext(), "Malzeme Aramak İçin En Az 3 Karakter Girilmelidir.", Toast.LENGTH_SHORT).show();
        }
    }

    // ==================== LOKAL ARAMA (SQLite) ====================

    private void MalzemeListeleAraLocal() {
        String malzemeadi = editTextPaketlemeBarkodu.getText().toString();
        // SQL içinde kullanılacak, tırnakları kaçırılmış arama metni
        String aranan = malzemeadi.replace("'", "''");

        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            String search = "";
            // With an empty text no WHERE clause is built, so the query lists every product,
            // limited only by the stock filter.
            if (!TextUtils.isEmpty(malzemeadi)) {
                search = " where ( ADI LIKE '%" + aranan + "%' ";
                search += " OR KODU LIKE '%" + aranan + "%' ";
                search += " OR BARKOD1 LIKE '%" + aranan + "%' ";
                search += " OR  KODU IN (select KODU FROM URUNBARKOD WHERE BARKOD LIKE '%" + aranan + "%' )  ";
                search += " OR BARKOD2 LIKE '%" + aranan + "%' ) ";
            }
            // BRM/CARPAN alanları birim seçimi için okunur.
            // MATCHED_BRMSIRA: barkodun hangi birime karşılık geldiğini belirler.
            // Eşleşen BARKOD1 -> 1. birim, eşleşen BARKOD2 -> 2. birim,
            // aksi halde URUNBARKOD tablosundaki BRMSIRA değeri kullanılır.
            String baseQuery =
                    "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S , ";
            if (!TextUtils.isEmpty(malzemeadi)) {
                baseQuery += " (CASE " +
                        "   WHEN BARKOD1 LIKE '%" + aranan + "%' THEN 1 " +
                        "   WHEN BARKOD2 LIKE '%" + aranan + "%' THEN 2 " +
                        "   ELSE (SELECT BRMSIRA FROM URUNBARKOD WHERE KODU = URUNLER.KODU AND BARKOD LIKE '%" + aranan + "%' LIMIT 1) " +
                        "END) as MATCHED_BRMSIRA ";
            } else {
                baseQuery += " 1 as MATCHED_BRMSIRA ";
            }
            baseQuery += " FROM URUNLER " + search;

            // The stock condition is appended with WHERE or AND, depending on whether a search
            // clause exists. COALESCE counts a NULL stock as 0, so unlike the remote filter,
            // products with no stock value are hidden here.
            if (Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle)) {
                // Stok sütununda değer null veya 0 olanları getirmiyoruz
                if (search.isEmpty()) {
                    baseQuery += " WHERE COALESCE(STOK,0) > 0 ";
                } else {
                    baseQuery += " AND COALESCE(STOK,0) > 0 ";
                }
            }

            if (MainActivity.TercihMalzemeAdaGoreSirala)
                baseQuery += " ORDER BY ADI";
            else
                baseQuery += " ORDER BY KODU";

            Cursor cr = db.rawQuery(baseQuery, null);
            startManagingCursor(cr);

            // Mevcut listeyi temizleyip üzerine ekleyeceğiz (yeniden oluşturmayacağız ki referans bozulmasın)
            if (malzemeler == null) {
                malzemeler = new ArrayList<Malzemeler>();
            }
            malzemeler.clear();

            while (cr.moveToNext()) {
                Malzemeler mlz = new Malzemeler();
                mlz.MalzemeKodu = cr.getString(cr.getColumnIndexOrThrow("KODU"));
                mlz.MalzemeAdi = cr.getString(cr.getColumnIndexOrThrow("ADI"));
                // Optional columns are preset to a default before reading, so a failed read leaves
                // KdvOrani at 0, Barkod2 and the units empty, and the multipliers at 1.0. CARPAN2
                // and CARPAN3 share one try, so a failure on CARPAN2 also leaves CARPAN3 at 1.0.
                try {
                    mlz.KdvOrani = 0.0;
                    mlz.KdvOrani = cr.getDouble(cr.getColumnIndexOrThrow("KDVORAN"));
                } catch (Exception ignored) {
                }
                mlz.Barkod = cr.getString(cr.getColumnIndexOrThrow("BARKOD1"));
                try {
                    mlz.Barkod2 = "";
                    mlz.Barkod2 = cr.getString(cr.getColumnIndexOrThrow("BARKOD2"));
                } catch (Exception ignored) {
                }
                try {
                    mlz.Brm1 = "";
                    mlz.Brm1 = cr.getString(cr.getColumnIndexOrThrow("BRM1"));
                } catch (Exception ignored) {
                    mlz.Brm1 = "";
                }
                try {
                    mlz.Brm2 = "";
                    mlz.Brm2 = cr.getString(cr.getColumnIndexOrThrow("BRM2"));
                } catch (Exception ignored) {
                    mlz.Brm2 = "";
                }
                try {
                    mlz.Brm3 = "";
                    mlz.Brm3 = cr.getString(cr.getColumnIndexOrThrow("BRM3"));
                } catch (Exception ignored) {
                    mlz.Brm3 = "";
                }
                try {
                    mlz.Carpan2 = 1.0;
                    mlz.Carpan3 = 1.0;
                    mlz.Carpan2 = cr.getDouble(cr.getColumnIndexOrThrow("CARPAN2"));
                    mlz.Carpan3 = cr.getDouble(cr.getColumnIndexOrThrow("CARPAN3"));
                } catch (Exception ignored) {
                }
                try {
                    mlz.Id = 0;
                } catch (Exception ignored) {
                }
                try {
                    int brmSira = cr.getInt(cr.getColumnIndexOrThrow("MATCHED_BRMSIRA"));
                    if (brmSira <= 0) brmSira = 1;
                    mlz.BirimSira = brmSira;
                } catch (Exception ignored) {
                    mlz.BirimSira = 1;
                }
                // The typed text is kept as the scanned barcode even when the match was by name or
                // code; KalemEkle and MyListAdapter use it unless it is empty or equals the
                // product name.
                mlz.OkutulanBarkod = malzemeadi;
                malzemeler.add(mlz);
            }
            // Rows are copied, so the cursor is closed now rather than kept until the activity ends.
            stopManagingCursor(cr);
            cr.close();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Hata Arama :" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        MyListAdapter adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.ListViewPaketlemeTumMalzemeler);
        list.setAdapter(adapter);

        // Tek kayıt bulunduysa doğrudan aç
        if (malzemeler.size() == 1 && malzemeadi.length() > 4) {
            PozisyonAc(0);
        }

        registerClickCallback();
    }

    /**
     * Re-registered after every search; a tap opens that result in the entry form.
     */
    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListViewPaketlemeTumMalzemeler);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                try {
                    if (position >= 0) {
                        PozisyonAc(position);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    // ==================== KALEM EKLE ====================

    private void KalemEkle() {
        // Needs a product in the form. The quantity is re-read from the field, so on the
        // confirmation path the row gets the value shown when "Devam Et" was pressed.
        if (clickedbelge == null) {
            Toast.makeText(getApplicationContext(), "Lütfen önce bir ürün seçiniz!", Toast.LENGTH_SHORT).show();
            return;
        }

        AktifMiktar = 0.0;
        try {
            AktifMiktar = Double.parseDouble(editTextPaketlemeMiktar.getText().toString());
        } catch (Exception ex) {
        }

        String brm = "";
        // Spinner position plus one. With no selection the position is -1, giving 0, which the
        // save step later sends as unit 1.
        int brmsira = spinnerPaketlemeBirim.getSelectedItemPosition() + 1;
        try {
            Object selectedItem = spinnerPaketlemeBirim.getSelectedItem();
            if (selectedItem != null) brm = selectedItem.toString(); else brm = "";
        } catch (Exception ex) {
            brm = "";
        }

        // Listede aynı malzeme+birim için yeni eklenmiş kalem varsa topla
        boolean kayitVarMi = false;
        double mevcutmiktar = 0;
        int mevcutindex = -1;

        if (checkBoxKalemBirlestir.isChecked()) {
            int index = 0;
            for (FaturaKalemiBasit fal : fiskalemleri) {
                // Only items added on this screen (id <= 0) can be merged, and only when a unit is
                // selected. The match tests that the stored unit contains the selected one and the
                // code is the same. The loop does not stop at the first hit, so the last matching
                // entry wins.
                if (fal.IsTanimKalemDetayId <= 0 && brm != null && !brm.isEmpty() && fal.Brm.contains(brm) && fal.MalzemeKodu.equals(clickedbelge.MalzemeKodu)) {
                    kayitVarMi = true;
                    mevcutindex = index;
                    mevcutmiktar = fal.Miktar;
                }
                index++;
            }
        }
        // A new row taken into the form from the list (SeciliKalemiFormaDusur) is replaced by the
        // entered quantity, not added to.
        if (SeciliKabulEdilenPozisyon >= 0 && SeciliKabulEdilenPozisyon < fiskalemleri.size()
                && fiskalemleri.get(SeciliKabulEdilenPozisyon).IsTanimKalemDetayId <= 0
                && fiskalemleri.get(SeciliKabulEdilenPozisyon).MalzemeKodu.equals(clickedbelge.MalzemeKodu)) {
            kayitVarMi = true;
            mevcutindex = SeciliKabulEdilenPozisyon;
            mevcutmiktar = 0;
            // The selection is cleared so that a later addition does not overwrite the same row a
            // second time.
            SeciliKabulEdilenPozisyon = -1;
        }

        // Price, discount, currency and warehouse fields get fixed defaults. IsTanimKalemDetayId 0
        // marks the row as new, which is what delete, merge and save check.
        FaturaKalemiBasit flm = new FaturaKalemiBasit();
        // The row keeps the text the product was found by, unless that text was empty or was the
        // product name itself; in that case the stored BARKOD1 is used.
        if (clickedbelge.OkutulanBarkod != null && !clickedbelge.OkutulanBarkod.isEmpty() && !clickedbelge.OkutulanBarkod.equals(clickedbelge.MalzemeAdi))
            flm.Barkod = clickedbelge.OkutulanBarkod;
        else
            flm.Barkod = clickedbelge.Barkod;
        flm.Brm = brm;
        flm.BrmSira = brmsira;
        flm.Carpan = AktifCarpan;
        flm.MalzemeKodu = clickedbelge.MalzemeKodu;
        flm.MalzemeAdi = clickedbelge.MalzemeAdi;
        flm.DovizKuru = 1.0;
        flm.DovizTuru = 1;
        flm.DepoKodu = "";
        flm.DepoKoduHedef = "";
        flm.isk1 = 0.0;
        flm.isk2 = 0.0;
        flm.isk3 = 0.0;
        flm.isk4 = 0.0;
        flm.isk5 = 0.0;
        flm.isk6 = 0.0;
        flm.KdvOrani = clickedbelge.KdvOrani;
        flm.Fiyat = 0.0;
        flm.IsTanimId = 0;
        flm.IsTanimKalemDetayId = 0;
        flm.SatirAciklama = "";

        // A new row is appended, while a matched row is replaced in place and keeps its position.
        // For example, merging 2 into an existing 3 gives 5, but a row taken into the form and
        // re-entered as 7 becomes 7, because mevcutmiktar is 0 on that path.
        if (!kayitVarMi) {
            flm.Miktar = AktifMiktar;
            fiskalemleri.add(flm);
        } else {
            flm.Miktar = AktifMiktar + mevcutmiktar;
            fiskalemleri.set(mevcutindex, flm);
        }

        KabulleriListele();

        // Shows the product name, the formatted quantity and the unit of the row just written; for
        // a merge, this is the summed quantity.
        TextViewPaketlemeEklenmisKalemBilgi.setText(flm.MalzemeAdi + " | " + formatMiktar(flm.Miktar) + " " + flm.Brm);

        // Giriş alanları temizlenir
        editTextPaketlemeMiktar.setText("");
        // Ancak hafızadaki clickedbelge SİLİNMEZ! Sadece barkod girişine focus kaydırılır.
        editTextPaketlemeBarkodu.setText("");
        editTextPaketlemeBarkodu.requestFocus();
    }

    /**
     * Starts from the default locale's currency format but replaces its pattern, so no currency
     * sign is printed: grouping separators, at most two decimals and no trailing zeros. For
     * example, 1234.5 gives "1,234.5" with English symbols and "1.234,5" with Turkish ones, and
     * 3.0 gives "3".
     */
    private String formatMiktar(double miktar) {
        DecimalFormat deger = (DecimalFormat) NumberFormat.getCurrencyInstance();
        deger.applyPattern("#,###,###,###.##");
        return deger.format(miktar);
    }

    // ==================== KAYDET ====================

    private void Kaydet() {
        // Requires a package number and at least one row. Existing server rows count here; the
        // case with no new rows is reported later by MerkezeKaydet.
        if (editTextPaketlemeNo.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Lütfen Paket No Giriniz!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fiskalemleri.size() > 0) {
            progressDialog = new ProgressDialog(YeniPaketlemeActivity.this);
            progressDialog.setMessage("Paket Kaydediliyor.. Lütfen bekleyiniz..");
            // The dialog is opened here on the main thread and dismissed by the save thread when
            // it finishes.
            progressDialog.show();

            MerkezeKaydet();
        } else {
            Toast.makeText(getApplicationContext(), "Kalem Bulunmamaktadır!", Toast.LENGTH_SHORT).show();
        }
    }

    private void MerkezeKaydet() {
        // The form values are read on the main thread before the worker starts and are captured as
        // finals.
        final String PaketNo = editTextPaketlemeNo.getText().toString().trim();
        final String Aciklama = editTextPaketlemeAciklama.getText().toString().trim();

        new Thread() {
            public void run() {
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();

                // Yeni eklenen (sunucuda henüz olmayan) kalemlerin sayısı
                int yeniKalemSayisi = 0;
                // Counts the rows not yet on the server. With none, the dialog is closed and an
                // informational message is sent instead of any request.
                for (int i = 0; i < fiskalemleri.size(); i++) {
                    if (fiskalemleri.get(i).IsTanimKalemDetayId <= 0) {
                        yeniKalemSayisi++;
                    }
                }

                // Sadece yeni kalemleri ekle
                if (yeniKalemSayisi == 0) {
                    // Hiç yeni kalem yoksa uyarı ver
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try { progressDialog.dismiss(); } catch (Exception ignored) {}
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = 1; // Bilgi mesajı
                    msg.obj = "Yeni kalem bulunmamaktadır.";
                    mHandler.sendMessage(msg);
                    return;
                }

                int basarili = 0;
                String sonHata = "";

                // Sends one request per new row, in list order; rows already on the server are
                // skipped.
                for (int i = 0; i < fiskalemleri.size(); i++) {
                    FaturaKalemiBasit kalem = fiskalemleri.get(i);

                    // Mevcut sunucudaki kalemleri tekrar ekleme
                    if (kalem.IsTanimKalemDetayId > 0) continue;

                    // Values are sent as Double.toString text, for example 12.5 as "12.5" and 2.0
                    // as "2.0". A zero or negative quantity or multiplier is sent as 1.0.
                    String miktarStr = String.valueOf(kalem.Miktar > 0 ? kalem.Miktar : 1.0).replace(",", ".");
                    String carpanStr = String.valueOf(kalem.Carpan > 0 ? kalem.Carpan : 1.0).replace(",", ".");

                    // An empty unit is sent as "ADET" and a unit order of 0 or less as 1; a
                    // missing code, name or description goes as an empty string.
                    String sonuc = onlineBaglantiService.BarkodluPaketKalemEkle(
                            MainActivity.Webserviceusername,
                            MainActivity.Webservicepass,
                            MainActivity.PlasiyerKodu,
                            PaketNo,
                            Aciklama != null ? Aciklama : "",
                            kalem.MalzemeKodu != null ? kalem.MalzemeKodu : "",
                            kalem.MalzemeAdi != null ? kalem.MalzemeAdi : "",
                            miktarStr,
                            kalem.Brm != null && !kalem.Brm.isEmpty() ? kalem.Brm : "ADET",
                            String.valueOf(kalem.BrmSira > 0 ? kalem.BrmSira : 1),
                            carpanStr,
                            "",
                            ""
                    );

                    // A row counts as saved when the reply is exactly "OK" or contains "Başarılı",
                    // and is then marked as on the server, so a second save sends only the rest.
                    // Any other reply, or null, is kept as the last error text.
                    if (sonuc != null && (sonuc.equals("OK") || sonuc.contains("Başarılı"))) {
                        basarili++;
                        kalem.IsTanimKalemDetayId = Integer.MAX_VALUE;
                    } else {
                        sonHata = sonuc != null ? sonuc : "Bilinmeyen Hata";
                    }
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignored) { }
                }

                Message message = mHandler.obtainMessage();

                // Success means every new row was accepted. Otherwise the activity stays open and
                // the message holds the count and the last reply, for example "Kayıt Hatası (2/3):
                // " followed by the service text.
                if (basarili == yeniKalemSayisi) {
                    // Tüm yeni kalemler başarılı
                    message.arg1 = 0; // Başarılı kayıt
                } else {
                    message.arg1 = 1;
                    message.obj = "Kayıt Hatası (" + basarili + "/" + yeniKalemSayisi + "): " + sonHata;
                }

                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Created on the main thread together with the activity, so messages from the save thread are
     * handled there. arg1 0 closes this screen and opens the package list; arg1 1 shows obj as a
     * long toast, or a general error text when obj is not a String.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                Toast.makeText(getApplicationContext(), "Paket Kayıt Edildi.", Toast.LENGTH_SHORT).show();
                finish();
                Intent i = new Intent(YeniPaketlemeActivity.this, PaketListelemeActivity.class);
                startActivity(i);
            } else if (msg.arg1 == 1) {
                String hataMesaji = "Hata Oluştu.";
                try {
                    if (msg.obj instanceof String) hataMesaji = (String) msg.obj;
                } catch (Exception ignored) {
                }
                Toast.makeText(getApplicationContext(), hataMesaji, Toast.LENGTH_LONG).show();
            }
        }
    };

    // ==================== KABUL EDİLENLER LİSTESİ ====================

    int SeciliKabulEdilenPozisyon = -1;

    /**
     * A new adapter is bound after every change to fiskalemleri, and the row click handler is set
     * again with it.
     */
    private void KabulleriListele() {
        MyListAdapterKabulEdilenler adapter = new MyListAdapterKabulEdilenler();
        ListView list = (ListView) findViewById(R.id.ListViewPaketlemeEdilenler);
        list.setAdapter(adapter);
        registerClickCallbackKabulEdilenler();
    }

    /**
     * The tapped index is kept even if loading the row into the form throws, so delete and
     * KalemEkle still act on that row.
     */
    private void registerClickCallbackKabulEdilenler() {
        ListView list = (ListView) findViewById(R.id.ListViewPaketlemeEdilenler);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                SeciliKabulEdilenPozisyon = -1;
                if (position >= 0) {
                    SeciliKabulEdilenPozisyon = position;
                    try {
                        SeciliKalemiFormaDusur(position);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Tab 3'teki kalem listesinden seçilen satırı tekrar düzenlenebilir hale getirir.
     * Miktar alanı su anki değere set edilir ve focus miktar alanına alınır.
     */
    private void SeciliKalemiFormaDusur(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= fiskalemleri.size()) return;
        FaturaKalemiBasit kalem = fiskalemleri.get(position);

        // Listede seçilen kalemi clickedbelge'ye geri dönüştür
        Malzemeler m = new Malzemeler();
        m.MalzemeKodu = kalem.MalzemeKodu != null ? kalem.MalzemeKodu : "";
        m.MalzemeAdi = kalem.MalzemeAdi != null ? kalem.MalzemeAdi : "";
        m.Barkod = kalem.Barkod != null ? kalem.Barkod : "";
        m.OkutulanBarkod = "";
        m.KdvOrani = kalem.KdvOrani;
        m.Brm1 = "";
        m.Brm2 = "";
        m.Brm3 = "";
        m.Carpan2 = 1.0;
        m.Carpan3 = 1.0;
        m.BirimSira = (kalem.BrmSira > 0) ? kalem.BrmSira : 1;

        // İlgili ürünün birim bilgilerini SQLite URUNLER tablosundan tazele
        try {
            // Unit names and multipliers come from the local product table; if the product is not
            // found there, the units stay empty.
            if (satisotomasyondb != null && !TextUtils.isEmpty(m.MalzemeKodu)) {
                SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
                String safeKode = m.MalzemeKodu.replace("'", "''");
                String q = "SELECT BRM1,BRM2,BRM3,CARPAN2,CARPAN3 FROM URUNLER WHERE KODU='" + safeKode + "' LIMIT 1";
                Cursor cr = db.rawQuery(q, null);
                if (cr != null && cr.moveToFirst()) {
                    try { m.Brm1 = cr.getString(0); } catch (Exception ignored) {}
                    try { m.Brm2 = cr.getString(1); } catch (Exception ignored) {}
                    try { m.Brm3 = cr.getString(2); } catch (Exception ignored) {}
                    try { m.Carpan2 = cr.getDouble(3); } catch (Exception ignored) {}
                    try { m.Carpan3 = cr.getDouble(4); } catch (Exception ignored) {}
                }
                if (cr != null) cr.close();
            }
        } catch (Exception ignored) {
        }

        // Eğer kalemde birim bilgisi varsa ve tablo alanı boşsa ekle
        if ((m.Brm1 == null || m.Brm1.isEmpty()) && kalem.Brm != null && !kalem.Brm.isEmpty()) {
            m.Brm1 = kalem.Brm;
        }

        clickedbelge = m;
        seciliurun = m.MalzemeAdi;
        seciliurunkodu = m.MalzemeKodu;

        BirimleriGetir(m.Brm1 != null ? m.Brm1 : "", m.Brm2 != null ? m.Brm2 : "", m.Brm3 != null ? m.Brm3 : "");
        AktifBirimSira = m.BirimSira;
        AktifCarpan = (kalem.Carpan > 0) ? kalem.Carpan : 1.0;
        AktifMiktar = (kalem.Miktar > 0) ? kalem.Miktar : 1.0;

        // BirimSiraSec sets AktifCarpan again from URUNLER for the chosen unit, so the next
        // KalemEkle uses the table's multiplier. If the row's unit order does not fit the spinner,
        // unit 1 is used.
        try {
            int index = AktifBirimSira - 1;
            int count = (spinnerPaketlemeBirim.getAdapter() != null) ? spinnerPaketlemeBirim.getAdapter().getCount() : 0;
            if (index >= 0 && index < count) {
                spinnerPaketlemeBirim.setSelection(index);
                BirimSiraSec(AktifBirimSira);
            } else {
                BirimSiraSec(1);
            }
        } catch (Exception ex1) {
            BirimSiraSec(1);
        }

        // Miktarı düzenlenebilir hale getir
        try {
            // Whole quantities are shown without a decimal part: 3.0 becomes "3", while 2.5 stays
            // "2.5".
            String miktarStr = String.valueOf(AktifMiktar != null ? AktifMiktar : 0.0);
            if (AktifMiktar == Math.floor(AktifMiktar) && !Double.isInfinite(AktifMiktar)) {
                miktarStr = String.valueOf((long) AktifMiktar.doubleValue());
            }
            editTextPaketlemeMiktar.setText(miktarStr);
            editTextPaketlemeMiktar.selectAll();
            editTextPaketlemeMiktar.requestFocus();
        } catch (Exception ignored) { }

        try {
            if (mTabHost != null) {
                mTabHost.setCurrentTab(1);
            }
        } catch (Exception ignored) {}

        try {
            // A server row cannot be replaced by KalemEkle, whose replace path requires
            // IsTanimKalemDetayId <= 0. The new quantity therefore becomes a new row, or merges
            // into one.
            String msg = (kalem.IsTanimKalemDetayId > 0)
                    ? "Sunucudaki mevcut kalem seçildi. Yeni miktar ile kalem ekleyince ek satır olarak kaydedilecek."
                    : "Kalem forma alındı. Miktarı güncelleyip Kalem Ekle ile değiştirebilirsiniz.";
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {}
    }

    /**
     * Built over fiskalemleri itself, so each redraw shows the list as it stands; KabulleriListele
     * creates a new adapter after each change.
     */
    private class MyListAdapterKabulEdilenler extends ArrayAdapter<FaturaKalemiBasit> {
        public MyListAdapterKabulEdilenler() {
            super(YeniPaketlemeActivity.this, R.layout.viewitemyuklememalzemekalemi, fiskalemleri);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Views handed back by the ListView are reused; a new view is inflated only when none
            // is offered.
            if (convertView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi, parent, false);
            }
            DecimalFormat formatla = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatla.applyPattern("#,###,###,###.##");

            FaturaKalemiBasit kabulbelge = fiskalemleri.get(position);

            String adi = "";
            try { adi = kabulbelge.MalzemeAdi; } catch (Exception ignored) { }

            String miktar = formatla.format(kabulbelge.Miktar);

            String malzemekodu = "";
            try { malzemekodu = kabulbelge.MalzemeKodu; } catch (Exception ignored) { }

            String barkod = "";
            try { barkod = kabulbelge.Barkod; } catch (Exception ignored) { }

            TextView txtYuklemeKalemi = (TextView) itemView.findViewById(R.id.listitemtxtYuklemeKalemi);
            txtYuklemeKalemi.setText(adi);
            ((TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri1)).setText(barkod);
            ((TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri2)).setText(malzemekodu);
            ((TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri3)).setText(miktar + " " + kabulbelge.Brm);

            // Mevcut paketteki kalemleri ayırt etmek için
            TextView txtVeri4 = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri4);
            String ekBilgi = "";
            // Rows already on the server are tagged "[Mevcut]" and have a grey name; new rows show
            // "-" in that column.
            if (kabulbelge.IsTanimKalemDetayId > 0) {
                // Mevcut sunucu kaydı
                ekBilgi = "[Mevcut]";
                try { txtYuklemeKalemi.setTextColor(0xFF888888); } catch (Exception ignored) {}
            }
            txtVeri4.setText(ekBilgi.isEmpty() ? "-" : ekBilgi);

            return itemView;
        }
    }

    // ==================== ÜRÜN POZİSYONU AÇ ====================

    private void PozisyonAc(int position) {
        // The position must be valid in malzemeler. The quantity defaults to 1 and the multiplier
        // to 1.0 before the unit is applied.
        clickedbelge = malzemeler.get(position);
        seciliurun = clickedbelge.MalzemeAdi;
        seciliurunkodu = clickedbelge.MalzemeKodu;
        AktifCarpan = 1.0;
        String Brm1 = "", Brm2 = "", Brm3 = "";
        try { Brm1 = clickedbelge.Brm1; } catch (Exception ignored) { }
        try { Brm2 = clickedbelge.Brm2; } catch (Exception ignored) { }
        try { Brm3 = clickedbelge.Brm3; } catch (Exception ignored) { }

        BirimleriGetir(Brm1, Brm2, Brm3);

        AktifBirimSira = clickedbelge.BirimSira;
        AktifMiktar = 1.0;

        // Bulunan ürünün birim sırasına göre spinner pozisyonunu ayarla (1->0, 2->1, 3->2)
        try {
            // Unit orders 1, 2 and 3 map to spinner indexes 0, 1 and 2. If the order does not fit
            // the list, for example order 3 when only two units exist, the multiplier falls back
            // to the value for unit 1.
            int index = AktifBirimSira - 1;
            int count = (spinnerPaketlemeBirim.getAdapter() != null) ? spinnerPaketlemeBirim.getAdapter().getCount() : 0;
            if (index >= 0 && index < count) {
                spinnerPaketlemeBirim.setSelection(index);
                BirimSiraSec(AktifBirimSira);
            } else {
                BirimSiraSec(1);
            }
        } catch (Exception ex) {
            BirimSiraSec(1);
        }

        // Varsayılan miktar 1 oluyor
        try {
            // With "1" fully selected, the next typed digits replace it.
            editTextPaketlemeMiktar.setText("1");
            // Tümünü seç ki yeni yazılan miktar "1"in yerine geçsin
            editTextPaketlemeMiktar.selectAll();
        } catch (Exception ex) { }

        // Miktar alanına odaklan
        editTextPaketlemeMiktar.requestFocus();
    }

    // ==================== BİRİM YÖNETİMİ ====================

    private void BirimleriGetir(String birim1, String birim2, String birim3) {
        // The spinner always gets at least one entry and shows "-" when unit 1 is empty; empty
        // units 2 and 3 are left out.
        List<String> spinnerArray = new ArrayList<>();

        if (birim1 != null && !birim1.isEmpty()) spinnerArray.add(birim1);
        else spinnerArray.add("-");

        if (birim2 != null && !birim2.isEmpty()) spinnerArray.add(birim2);
        if (birim3 != null && !birim3.isEmpty()) spinnerArray.add(birim3);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting a new adapter resets the selection to the first entry.
        spinnerPaketlemeBirim.setAdapter(adapter);
    }

    private void BirimDegistir() {
        try {
            if (spinnerPaketlemeBirim.getSelectedItem() != null) {
                // Spinner pozisyonuna göre sira belirle: 0->1, 1->2, 2->3
                int position = spinnerPaketlemeBirim.getSelectedItemPosition();
                // Position 0, 1 or 2 becomes unit order 1, 2 or 3.
                int sira = position + 1;
                BirimSiraSec(sira);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unit 1 always has multiplier 1.0, while units 2 and 3 read CARPAN2 or CARPAN3 for the
     * current product code. For example, CARPAN2 = 12 gives 12 for unit 2, and a value of 0 gives
     * 1.0.
     */
    private void BirimSiraSec(int sira) {
        AktifCarpan = 1.0;
        String kod = String.valueOf(seciliurunkodu).replace("'", "''");
        if (sira == 2) {
            AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + kod + "'");
        } else if (sira == 3) {
            AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + kod + "'");
        }
        if (AktifCarpan == 0) AktifCarpan = 1.0;
    }

    // ==================== LISTE ADAPTERLERİ ====================

    private class MyListAdapter extends ArrayAdapter<Malzemeler> {
        /**
         * Bound to the malzemeler object that exists when the adapter is built, which is why each
         * search builds a new adapter.
         */
        public MyListAdapter() {
            super(YeniPaketlemeActivity.this, R.layout.viewitemyuklememalzemekalemi, malzemeler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (convertView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi, parent, false);
            }
            DecimalFormat formatla = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatla.applyPattern("#,###,###,###.##");

            Malzemeler kabulbelge = malzemeler.get(position);

            String adi = "";
            try { adi = kabulbelge.MalzemeAdi; } catch (Exception ignored) { }

            String malzemekodu = "";
            try { malzemekodu = kabulbelge.MalzemeKodu; } catch (Exception ignored) { }

            String barkod = "";
            try { barkod = kabulbelge.Barkod; } catch (Exception ignored) { }

            TextView txtYuklemeKalemi = (TextView) itemView.findViewById(R.id.listitemtxtYuklemeKalemi);
            txtYuklemeKalemi.setText(adi);
            TextView txtBarkod = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri1);
            // Okutulan barkod doluysa onu gösteriyoruz
            if (kabulbelge.OkutulanBarkod != null && !kabulbelge.OkutulanBarkod.isEmpty() && !kabulbelge.OkutulanBarkod.equals(kabulbelge.MalzemeAdi)) {
                txtBarkod.setText(kabulbelge.OkutulanBarkod);
            } else {
                txtBarkod.setText(barkod);
            }
            ((TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri2)).setText(malzemekodu);
            ((TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri3)).setText(kabulbelge.Brm1);
            ((TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri4)).setText(kabulbelge.Brm2);

            return itemView;
        }
    }

    // ==================== ÖZEL UYARI PENCERESİ ====================

    private void showErrorDialog(String message) {
        // Uses a custom layout, and the window background is set fully transparent so that only
        // the layout's own drawing shows.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error_dailog, null);
        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText(getResources().getString(R.string.error_title));
        TextView textMessage = view.findViewById(R.id.textMessage);
        textMessage.setText(message);

        Button buttonAction = view.findViewById(R.id.buttonAction);
        buttonAction.setText(getResources().getString(R.string.okay));

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        // Closing the dialog also empties the barcode field and puts focus back on it, ready for
        // the next entry.
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Barkod alanını temizle ve odakla
                editTextPaketlemeBarkodu.setText("");
                editTextPaketlemeBarkodu.requestFocus();
            }
        });

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
    }

    // ==================== MEVCUT PAKET İÇERİĞİNİ YÜKLE ====================

    private class MevcutPaketIcerigiYukleTask extends AsyncTask<String, Void, List<UretimPaketlemeIsEmriModel>> {
        /**
         * Loads the package's current content in edit mode. A blocking dialog opens first, the
         * service call runs off the main thread, and the rows are added back on the main thread.
         */
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(YeniPaketlemeActivity.this, "", "Paket içeriği getiriliyor...", true);
        }

        @Override
        protected List<UretimPaketlemeIsEmriModel> doInBackground(String... params) {
            OnlineBaglantiService service = new OnlineBaglantiService();
            return service.BarkodluPaketIcerigiGetir(
                    MainActivity.Webserviceusername,
                    MainActivity.Webservicepass,
                    MainActivity.PlasiyerKodu,
                    params[0]
            );
        }

        @Override
        protected void onPostExecute(List<UretimPaketlemeIsEmriModel> result) {
            if (pd != null && pd.isShowing()) {
                try { pd.dismiss(); } catch (Exception ignored) { }
            }

            // A null or empty result adds nothing and shows no message.
            if (result != null && !result.isEmpty()) {
                for (UretimPaketlemeIsEmriModel model : result) {
                    FaturaKalemiBasit kalem = new FaturaKalemiBasit();
                    kalem.MalzemeKodu = model.getMalzemeKodu() != null ? model.getMalzemeKodu() : "";
                    kalem.MalzemeAdi = model.getMalzemeAdi() != null ? model.getMalzemeAdi() : "";
                    kalem.Barkod = "";
                    kalem.Brm = model.getOlcu() != null ? model.getOlcu() : "";
                    // Every loaded row gets unit order 1 and multiplier 1.0, whatever its unit;
                    // only the unit name comes from the server.
                    kalem.BrmSira = 1;
                    kalem.Carpan = 1.0;
                    kalem.Miktar = model.getParcaAdeti();
                    kalem.DovizKuru = 1.0;
                    kalem.DovizTuru = 1;
                    kalem.DepoKodu = "";
                    kalem.DepoKoduHedef = "";
                    kalem.KdvOrani = 0.0;
                    kalem.Fiyat = 0.0;
                    kalem.IsTanimId = 0;
                    // A positive server id is kept; otherwise Integer.MAX_VALUE is used, so the
                    // row still counts as existing and is skipped by save and refused by delete.
                    kalem.IsTanimKalemDetayId = model.getId() > 0 ? model.getId() : Integer.MAX_VALUE;
                    kalem.SatirAciklama = "";
                    fiskalemleri.add(kalem);
                }
                KabulleriListele();
                Toast.makeText(YeniPaketlemeActivity.this,
                        result.size() + " mevcut kalem yüklendi. Yeni eklediklerinizi kaydedince sunucuya gönderilir.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
