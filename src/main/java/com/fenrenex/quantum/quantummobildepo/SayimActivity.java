/*
 * Runs a stock-count screen with two tabs: one to look up products by barcode, code or name, and
 * one listing the rows already counted under the current count number. A scan or typed value goes
 * through urunAraFromInput, which fills the shared urunler list via populateUrunListArama. A
 * single match, or a tapped row, opens DialogYeniSayimKalemi through PozisyonAc. The dialog
 * reports back through KalemEkle, which inserts a SAYIMDETAY row using the count number field and
 * the date button's label, then refreshes the counted list via populateSayilanlar. The count
 * number and its lock state persist in the "SayimPrefs" preferences, and ensureBarcodeFocus
 * returns focus to the barcode field after most actions.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
 * Implementing DialokSayimListener is how the item dialog delivers its quantities: the dialog
 * calls KalemEkle on this activity when a row is confirmed.
 */
public class SayimActivity extends AppCompatActivity implements DialogYeniSayimKalemi.DialokSayimListener {

    /**
     * Built by setDateTimeField during onCreate; the date button's listener uses it, which works
     * because no click can arrive before onCreate returns.
     */
    private DatePickerDialog fromDatePickerDialog;
    private Button buttonSayimTarih;
    TabHost mTabHost;
    /**
     * Read from the "SayimTuru" intent extra; 0 when the extra is absent or the intent carries no
     * extras at all.
     */
    int GelenSayimTuru;
    private Button buttonSayilanlarBul;
    private EditText editTextSayilanlarArama;
    private EditText editTextSayimNo;
    private Bundle gelenveriler;

    TabHost.TabSpec tab1;
    TabHost.TabSpec tab2;
    private Button buttonSayimBarkodSil;

    private Button buttonSayimBarkoduBul;
    private Button buttonSayimKapat;
    private Button buttonSayimSil;
    private Button buttonTabYeniSayim;
    private Button buttonTabSayilanlar;
    private LinearLayout sayimSwitchBar;
    /**
     * Converted to pixels with the screen density in setupCustomTabButtons, e.g. density 2.0 gives
     * 104 px for both the bar and the TabHost's bottom padding.
     */
    private static final int SAYIM_TAB_BAR_HEIGHT_DP = 52;


    /**
     * Backing list of MyListAdapter: cleared and refilled by populateUrunListArama, emptied by
     * clearUrunList, and indexed by PozisyonAc with list positions, so it must stay in step with
     * the list view it feeds.
     */
    private List<Urunler> urunler = new ArrayList<Urunler>();
    /**
     * Backing list of MyListAdapterSayilanlar; the counted-list click handler reads it by
     * position, so it is only replaced inside populateSayilanlar together with a new adapter.
     */
    private List<SayimKalemleri> sayilankalemler = new ArrayList<SayimKalemleri>();



    Malzemeler clickedbelge;

    //Sayim Yeni Bölümü
    private EditText editTextSayimBarkodu;

    /**
     * ID of the product most recently opened in the item dialog by PozisyonAc.
     */
    int seciliKalemid;
    private Veritabani satisotomasyondb;

    /**
     * SAYIMDETAY row ID picked by tapping the counted list; 0 means nothing picked, and the delete
     * button acts only when it is above 0.
     */
    int SeciliSayimKalemId;
    private ImageButton imageButtonSayimNoLock;

    private CheckBox checkBoxSayimIsimArama;
    private TextView textViewSayimAramaEtiketi;

    /** Aranan değeri temizler: baş/son boşluk, satır başı ve tab kaldırılır */
    private String normalizeBarcode(String barkod) {
        if (barkod == null) return "";
        String out = barkod.trim();
        if (out.isEmpty()) return "";
        // Elle yazımda satır başı/tab kırpılsın; içeride boşluk kalsın (örn. "Domates ")
        out = out.replace("\n", "").replace("\r", "").replace("\t", "").trim();
        return out;
    }

    /** Barkod/kod gibi kesin değer mi? (en az 6 haneli sayı) */
    private boolean isTamBarkodAramasi(String deger) {
        if (TextUtils.isEmpty(deger)) return false;
        String s = deger.trim();
        // Only ASCII digits count and the length must be at least 6: "123456" is true, "12345" and
        // "12345A" are false. This choice only changes sort order, row limit and which error text
        // is shown.
        return s.length() >= 6 && s.matches("\\d+"); // en az 6 haneli sayı = barkod
    }

    /** SQL LIKE için tek tırnak kaçışı */
    private String sqlLikeGuvenli(String s) {
        if (s == null) return "";
        // Doubling quotes lets the value sit inside a quoted SQL literal, e.g. O'Neil becomes
        // O''Neil. Percent and underscore are left as typed, so in LIKE patterns they still act as
        // wildcards.
        return s.replace("'", "''");
    }

    /** İsme göre arama açık mı? (elle yazımda tercih) */
    private boolean isIsimAramaModu() {
        // A missing checkbox counts as unchecked, so the screen then behaves in barcode/code mode.
        return checkBoxSayimIsimArama != null && checkBoxSayimIsimArama.isChecked();
    }

    /** Alan etiketini ve ipucunu moda göre günceller */
    private void sayimAramaModuGuncelle() {
        // Called both from the checkbox listener and once in onCreate, so the label and hint match
        // the checkbox state from the start.
        boolean isim = isIsimAramaModu();
        if (textViewSayimAramaEtiketi != null) {
            textViewSayimAramaEtiketi.setText(isim ? "Ürün Adı" : "Barkod/Kod");
        }
        if (editTextSayimBarkodu != null) {
            editTextSayimBarkodu.setHint(isim ? "Ürün adı yazın (ör. Domates)..." : "Barkod okutun veya kod yazın...");
        }
    }

    /** Alandaki değere göre ürün araması yapar. Tek eşleşmede kalem penceresini açar. İsim modu: ad/kodda toleranslı arama. */
    private void urunAraFromInput() {
        // Empty input after normalizing does nothing at all: no query and no error dialog.
        String deger = normalizeBarcode(editTextSayimBarkodu.getText().toString());
        if (deger.isEmpty()) return;
        // This refills urunler and rebinds the product list, so whatever the list showed before is
        // replaced even when nothing matches.
        populateUrunListArama(deger);
        // Barcode mode only: when nothing matched, the search is retried once with every space
        // removed. Example: "869 123 456" retries as "869123456". The retry is skipped when
        // removing spaces changes nothing or leaves nothing.
        if (!isIsimAramaModu() && urunler.size() == 0) {
            String boslukSiz = deger.replaceAll("\\s+", "");
            if (!boslukSiz.equals(deger) && !boslukSiz.isEmpty()) {
                populateUrunListArama(boslukSiz);
            }
        }
        // With several matches no dialog opens; the rows stay in the list and a tap opens one
        // through registerClickCallback.
        if (urunler.size() == 1) {
            PozisyonAc(0);
        } else if (urunler.size() == 0) {
            // The message is picked from the original value, so a spaced "869 123 456" is not all
            // digits and gets the generic not-found text, not the barcode one.
            if (isIsimAramaModu()) {
                showErrorDialog("İsme göre ürün bulunamadı. Yerel ürün listesini kontrol edin.");
            } else if (isTamBarkodAramasi(deger)) {
                showErrorDialog("İlgili barkod bulunamadı!");
            } else if (deger.length() >= 1) {
                showErrorDialog("Barkod/kod bulunamadı. İsim arıyorsanız \"İsim Arama\"yı işaretleyin.");
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayim);
        // getExtras returns null when the intent has no extras; getInt then throws, and the catch
        // falls back to 0.
        gelenveriler= getIntent().getExtras();
        try {
        GelenSayimTuru=gelenveriler.getInt("SayimTuru", 0);
        }
        catch (Exception s)
        {
            GelenSayimTuru=0;
        }


        // Database helper used by every query and insert on this screen.
        satisotomasyondb = new Veritabani(this);

        buttonSayimTarih= (Button)findViewById(R.id.buttonSayimTarih);
        buttonSayimTarih.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
             }
        });

        // Both this and onDateSet write dd-MM-yyyy, and KalemEkle splits the label on "-" in that
        // same order, so all three must keep the same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        buttonSayimTarih.setText(simpleDateFormat.format(date.getTime()));

        // Tab index 0 is the entry tab and index 1 the counted list; setupCustomTabButtons and
        // updateTabButtons switch and compare by these indices, so the order of addTab calls
        // matters.
        mTabHost = (TabHost) findViewById(R.id.tabhostyeniSayim);
        mTabHost.setup();
        tab1 = mTabHost.newTabSpec("Yeni Sayım");
        tab1.setContent(R.id.tabYeniSayim);
        tab1.setIndicator("Yeni Sayım");
        mTabHost.addTab(tab1);
        tab2 =  mTabHost.newTabSpec("Sayılanlar");
        tab2.setContent(R.id.tabGirilenSayim);
        tab2.setIndicator("Sayılanlar");
        mTabHost.addTab(tab2);
        // Runs after both tabs are added so their indicator views exist; it also installs the only
        // tab-change listener, which keeps the custom buttons in step.
        guardTabFocus();
        setupCustomTabButtons();

        editTextSayimNo = (EditText) findViewById(R.id.editTextSayimNo);
        imageButtonSayimNoLock = (ImageButton) findViewById(R.id.imageButtonSayimNoLock);

        // Kilit durumu ve son numara yükle
        SharedPreferences prefs = getSharedPreferences("SayimPrefs", MODE_PRIVATE);
        isSayimNoLocked = prefs.getBoolean("isLocked", false);
        String lastNo = prefs.getString("lastNo", "");
        if (!lastNo.isEmpty()) {
            editTextSayimNo.setText(lastNo);
        }
        
        // A locked number cannot be edited, so every new row goes under the same count number.
        if (isSayimNoLocked) {
            editTextSayimNo.setEnabled(false);
            imageButtonSayimNoLock.setImageResource(android.R.drawable.ic_lock_lock);
        } else {
            editTextSayimNo.setEnabled(true);
            imageButtonSayimNoLock.setImageResource(android.R.drawable.ic_lock_idle_lock);
        }

        imageButtonSayimNoLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locking saves the current number as "lastNo"; unlocking leaves the stored value
                // as it is. The editor is committed with apply once for both branches.
                isSayimNoLocked = !isSayimNoLocked;
                SharedPreferences.Editor ed = getSharedPreferences("SayimPrefs", MODE_PRIVATE).edit();
                ed.putBoolean("isLocked", isSayimNoLocked);
                if (isSayimNoLocked) {
                    editTextSayimNo.setEnabled(false);
                    imageButtonSayimNoLock.setImageResource(android.R.drawable.ic_lock_lock);
                    ed.putString("lastNo", editTextSayimNo.getText().toString());
                    Toast.makeText(getApplicationContext(), "Sayım No Kilitlendi", Toast.LENGTH_SHORT).show();
                } else {
                    editTextSayimNo.setEnabled(true);
                    imageButtonSayimNoLock.setImageResource(android.R.drawable.ic_lock_idle_lock);
                    Toast.makeText(getApplicationContext(), "Sayım No Kilidi Açıldı", Toast.LENGTH_SHORT).show();
                }
                ed.apply();
            }
        });

        //region Sayılanlar
         editTextSayilanlarArama = (EditText) findViewById(R.id.editTextSayilanlarArama);
        editTextSayilanlarArama.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is handled; it filters the counted list and then clears
                // the field, so a later Bul press with the empty field lists the whole count
                // again.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    populateSayilanlar(editTextSayilanlarArama.getText().toString());
                    editTextSayilanlarArama.setText("");
                    return true;
                }
                return false;
            }

        });

         // Creates the date picker; it must exist before the first click on the date button.
         setDateTimeField();

         buttonSayimBarkodSil= (Button)findViewById(R.id.buttonSayimBarkodSil);
        buttonSayimBarkodSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the scan field and posts a refocus so the next scan lands in it.
                editTextSayimBarkodu.setText("");
                ensureBarcodeFocus();
            }
        });

        buttonSayilanlarBul= (Button)findViewById(R.id.buttonSayilanlarBul);
        buttonSayilanlarBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike Enter, the Bul button filters without clearing the search text.
                String Ara=editTextSayilanlarArama.getText().toString();
                populateSayilanlar(Ara);
            }
        });
         buttonSayimBarkoduBul= (Button)findViewById(R.id.buttonSayimBarkoduBul);
        buttonSayimBarkoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same search as pressing Enter in the field, but without the listener's re-entry
                // flag.
                urunAraFromInput();
            }
        });

        buttonSayimKapat= (Button)findViewById(R.id.buttonSayimKapat);
        buttonSayimKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows are already saved one by one in KalemEkle, so closing needs no save step.
                finish();
            }
        });


        buttonSayimSil= (Button)findViewById(R.id.buttonSayimSil);
        buttonSayimSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts only after a row was tapped; the list is then reloaded unfiltered for the
                // current count number.
                if (SeciliSayimKalemId>0) {
                    satisotomasyondb.SorguCalistir("DELETE FROM SAYIMDETAY WHERE ID="+String.valueOf(SeciliSayimKalemId));
                    populateSayilanlar("");
                }

            }
        });
        //endregion



        //region Yeni Sayım
        editTextSayimBarkodu = (EditText) findViewById(R.id.editTextSayimBarkodu);
        // The checkbox is optional in the layout; when absent, isIsimAramaModu reports barcode
        // mode.
        checkBoxSayimIsimArama = (CheckBox) findViewById(R.id.checkBoxSayimIsimArama);
        textViewSayimAramaEtiketi = (TextView) findViewById(R.id.textViewSayimAramaEtiketi);
        if (checkBoxSayimIsimArama != null) {
            checkBoxSayimIsimArama.setOnCheckedChangeListener((buttonView, isChecked) -> sayimAramaModuGuncelle());
        }
        sayimAramaModuGuncelle();

        // Enter: alandaki değerle ürün ara (aynı anda tek işlem)
        editTextSayimBarkodu.setOnKeyListener(new View.OnKeyListener() {
            // Per-listener flag set for the length of one search; the finally block resets it, so
            // a thrown search never leaves Enter blocked.
            private boolean isProcessing = false;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter arriving while a search is still running is swallowed rather than
                    // starting a second search.
                    if (isProcessing) return true;
                    String deger = normalizeBarcode(editTextSayimBarkodu.getText().toString());
                    // An empty Enter is consumed without searching, so scanners sending a bare
                    // Enter cause no error dialog.
                    if (deger.isEmpty()) return true;
                    isProcessing = true;
                    try {
                        urunAraFromInput();
                    } catch (Exception e) {
                        // Search errors become a short toast, and the key event is still reported
                        // as handled.
                        Toast.makeText(getApplicationContext(), "Arama hatası: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    } finally {
                        isProcessing = false;
                    }
                    return true;
                }
                return false;
            }
        });
        // Initial focus on the scan field, posted after a delay like every other call.
        ensureBarcodeFocus();

        //endregion
    }

    /**
     * Each call posts its own task that runs 120 ms later on the main looper; the field is checked
     * again inside the task, and the cursor is placed at the end of the current text.
     */
    private void ensureBarcodeFocus() {
        if (editTextSayimBarkodu == null) return;

        Handler handler = focusHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editTextSayimBarkodu == null) return;
                editTextSayimBarkodu.requestFocus();
                editTextSayimBarkodu.setSelection(editTextSayimBarkodu.getText().length());
            }
        }, 120);
    }

    /**
     * Indicator views are made unfocusable and the widget blocks focus for its children, so
     * keyboard and scanner input never moves focus onto the tabs.
     */
    private void guardTabFocus() {
        if (mTabHost == null) return;
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget != null) {
            tabWidget.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int tabCount = tabWidget.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabWidget.getChildTabViewAt(i);
                if (tabView != null) {
                    tabView.setFocusable(false);
                    tabView.setFocusableInTouchMode(false);
                }
            }
        }

        // Every tab switch, whether from a tab or from the custom bar's buttons, refocuses the
        // scan field and refreshes which button is enabled.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                ensureBarcodeFocus();
                updateTabButtons();
            }
        });
    }

    /**
     * Hides the stock tab row and replaces it with a two-button bar pinned to the bottom of the
     * TabHost's parent; each button switches tabs by index.
     */
    private void setupCustomTabButtons() {
        if (mTabHost == null) return;
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (tabWidget == null) return;

        tabWidget.setVisibility(View.GONE);

        buttonTabYeniSayim = new Button(this);
        buttonTabYeniSayim.setText("S.Girişi");
        buttonTabYeniSayim.setOnClickListener(v -> mTabHost.setCurrentTab(0));

        buttonTabSayilanlar = new Button(this);
        buttonTabSayilanlar.setText("M.Sayılanlar");
        buttonTabSayilanlar.setOnClickListener(v -> mTabHost.setCurrentTab(1));

        sayimSwitchBar = new LinearLayout(this);
        sayimSwitchBar.setOrientation(LinearLayout.HORIZONTAL);
        sayimSwitchBar.setBackgroundColor(0xFFF3F3F3);
        // 4 dp converted to pixels, e.g. 12 px at density 3.0; used for both the bar padding and
        // the button side margins.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        sayimSwitchBar.setPadding(padding, padding, padding, padding);

        int heightPx = (int) (SAYIM_TAB_BAR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Width 0 with weight 1 splits the bar evenly between the two buttons; one params object
        // is used for both.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, heightPx, 1f);
        btnParams.setMargins(padding, 0, padding, 0);
        sayimSwitchBar.addView(buttonTabYeniSayim, btnParams);
        sayimSwitchBar.addView(buttonTabSayilanlar, btnParams);

        final android.view.ViewGroup root = (android.view.ViewGroup) mTabHost.getParent();
        if (root != null) {
            if (sayimSwitchBar.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) sayimSwitchBar.getParent()).removeView(sayimSwitchBar);
            }
            // Bottom padding equal to the bar height keeps tab content from sitting under the bar.
            mTabHost.setPadding(0, 0, 0, heightPx);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            // ALIGN_PARENT_BOTTOM only takes effect when the TabHost's parent is a RelativeLayout.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sayimSwitchBar.setLayoutParams(rlp);
            root.addView(sayimSwitchBar);
            updateTabButtons();

            // Klavye açıkken alt sekme çubuğunu gizle
            root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs on every layout pass. The gap between the root view's height and the
                    // bottom of the visible frame is treated as the keyboard. Example: height 2000
                    // and frame bottom 1200 leave 800, above 300 (15%), so the bar hides; frame
                    // bottom 1900 leaves 100, so it shows.
                    if (sayimSwitchBar == null) return;
                    android.graphics.Rect r = new android.graphics.Rect();
                    root.getWindowVisibleDisplayFrame(r);
                    int screenHeight = root.getRootView().getHeight();
                    int keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight > screenHeight * 0.15) {
                        sayimSwitchBar.setVisibility(View.GONE);
                    } else {
                        sayimSwitchBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The current tab's button is disabled but drawn at full opacity, marking it as active; the
     * other one stays clickable and is dimmed to 0.6.
     */
    private void updateTabButtons() {
        if (mTabHost == null || buttonTabYeniSayim == null || buttonTabSayilanlar == null) return;
        boolean isFirstTab = mTabHost.getCurrentTab() == 0;
        buttonTabYeniSayim.setEnabled(!isFirstTab);
        buttonTabSayilanlar.setEnabled(isFirstTab);
        buttonTabYeniSayim.setAlpha(isFirstTab ? 1f : 0.6f);
        buttonTabSayilanlar.setAlpha(isFirstTab ? 0.6f : 1f);
    }

    /**
     * Field initializers run before onCreate, so this handler already exists when onCreate first
     * calls ensureBarcodeFocus; the main looper keeps the posted focus work on the UI thread.
     */
    private final Handler focusHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts false and is replaced in onCreate by the stored "isLocked" value.
     */
    private boolean isSayimNoLocked = false;

    /**
     * Packs the chosen product into the dialog's arguments under the keys Id, MalzemeKodu,
     * MalzemeAdi, GelenBarkod and BirimSira; position must be valid for urunler.
     */
    private void PozisyonAc(int intPosition)
    {
        Urunler clickedbelge = urunler.get(intPosition);
        seciliKalemid=clickedbelge.getID();
        Bundle gonderilecekler =new Bundle();

        gonderilecekler.putInt("Id",seciliKalemid);
        gonderilecekler.putString("MalzemeKodu", clickedbelge.getKod());
        gonderilecekler.putString("MalzemeAdi", clickedbelge.getAd());

        // Hangi barkoddan geldi?
        if (clickedbelge.getOkutulanBarkod() != null && !clickedbelge.getOkutulanBarkod().isEmpty() &&
                !clickedbelge.getOkutulanBarkod().equals(clickedbelge.getAd())) {
            gonderilecekler.putString("GelenBarkod", clickedbelge.getOkutulanBarkod());
        } else {
            gonderilecekler.putString("GelenBarkod", clickedbelge.getBarkod1());
        }

        // Unit order found by the search query (1 or higher), so the dialog can preselect the unit
        // whose barcode was scanned.
        gonderilecekler.putInt("BirimSira", clickedbelge.getBirimSira());

        try {
            satisotomasyondb.SqlOkuStr("SELECT BRM1 FROM URUNLER WHERE  KODU ='" + clickedbelge.getKod()+"'");
        } catch (Exception s) {
        }

        DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        myFormatter.applyPattern("#,###,###,###.##");

        DialogYeniSayimKalemi fragment = new DialogYeniSayimKalemi();
        fragment.setArguments(gonderilecekler);
        // The dialog's result comes back later through KalemEkle, not from this call.
        fragment.show(getSupportFragmentManager(), "Sayım Yeni");
    }

    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The picker starts on today. onDateSet receives a 0-based month, the same base
        // Calendar.set uses, and "MM" prints it 1-based, so month index 2 shows as 03.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {


            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                buttonSayimTarih.setText(simpleDateFormat.format(newDate.getTime()));
            }


        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * Builds one query from the search value and mode, copies every row into urunler, then binds a
     * new adapter and click listener. The raw argument is kept in okutulanBarkod before
     * normalizing.
     */
    private void populateUrunListArama(String gelenbarkod) {

        final String okutulanBarkod = gelenbarkod;
        try {



            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            // Normalizing again does nothing when called from urunAraFromInput, but covers callers
            // passing raw text.
            gelenbarkod = normalizeBarcode(gelenbarkod);
            // SQL için tek tırnak kaçışı
            String searchValueForQuery = sqlLikeGuvenli(gelenbarkod);
            boolean isNumeric = false;

            String sqlarama="";
            boolean isimAramaModu = isIsimAramaModu();

            // İsim Arama açıkken barkod araması yapılmaz; hem ada hem koda göre arama olur.
            if (isimAramaModu) {
                // isNumeric stays false in name mode and for values under 6 digits or containing
                // non-digits.
                isNumeric = false;
            } else if (isTamBarkodAramasi(gelenbarkod)) {
                isNumeric = true;
            }

            // An empty value adds no WHERE clause, so the query lists products up to the row limit
            // below.
            if (!TextUtils.isEmpty(gelenbarkod)) {
                // İsim Arama açık = ad/kodda LIKE. Diğer durumlar = kod / barkod tam eşleşme.
                if (isimAramaModu) {
                    // Substring match on name or code. SQLite's LIKE ignores case only for ASCII
                    // letters, so other letters must match case exactly.
                    sqlarama = " where ( ADI LIKE '%" + searchValueForQuery + "%' ";
                    sqlarama+= " OR KODU LIKE '%" + searchValueForQuery + "%' ) ";
                } else if (isNumeric) {
                    // KOD veya BARKOD1 veya BARKOD2 veya URUNBARKOD alt barkodlarından biri tam uysun
                    sqlarama = " where ( KODU = '" + searchValueForQuery + "' ";
                    sqlarama += " OR BARKOD1 = '" + searchValueForQuery + "' ";
                    sqlarama += " OR BARKOD2 = '" + searchValueForQuery + "' ";
                    sqlarama += " OR KODU IN (select KODU FROM URUNBARKOD WHERE BARKOD = '" + searchValueForQuery + "') ) ";
                } else {
                    // Kod: KOD='...' VEYA BARKOD1 VEYA BARKOD2 VEYA URUNBARKOD alt barkod eşleşmesi (tam eşleşme)
                    sqlarama = " where ( KODU = '" + searchValueForQuery + "' ";
                    sqlarama += " OR BARKOD1 = '" + searchValueForQuery + "' ";
                    sqlarama += " OR BARKOD2 = '" + searchValueForQuery + "' ";
                    sqlarama += " OR KODU IN (select KODU FROM URUNBARKOD WHERE BARKOD = '" + searchValueForQuery + "') ) ";
                }
            }

            String sqlsorgusu="";
            String selectMatchedBrm = "";

        if (!TextUtils.isEmpty(gelenbarkod)) {
                // Eşleşen barkodun birim sırası (BARKOD1=1, BARKOD2=2, yoksa URUNBARKOD.BRMSIRA)
                selectMatchedBrm =
                        "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN," +
                                "FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3," +
                                "OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S , " +
                                "(CASE   WHEN BARKOD1 LIKE '%" + searchValueForQuery + "%' THEN 1   " +
                                "WHEN BARKOD2 LIKE '%" + searchValueForQuery + "%' THEN 2   " +
                                "ELSE (SELECT BRMSIRA FROM URUNBARKOD WHERE KODU = URUNLER.KODU AND BARKOD LIKE '%" + searchValueForQuery + "%' LIMIT 1) END) as MATCHED_BRMSIRA ";

                sqlsorgusu = selectMatchedBrm + " FROM URUNLER " + sqlarama;
        } else {
            // With no search value every row gets unit order 1.
            sqlsorgusu="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S , 1 as MATCHED_BRMSIRA  FROM URUNLER "+sqlarama;
         }

            // Sıralama: isim modunda veya tercih açıkken ada göre, barkod aramasında koda göre
            if (isimAramaModu || (MainActivity.TercihMalzemeAdaGoreSirala && !isNumeric)) {
                sqlsorgusu+= " ORDER BY ADI";
            } else {
                sqlsorgusu+= " ORDER BY KODU";
            }

            // Barkod/kod ile tek ürün bulmak için az satır; isimle arama için daha fazla sonuç (klavye listesi için)
            if (isNumeric) {
                sqlsorgusu += " LIMIT 20";
            } else if (isimAramaModu) {
                sqlsorgusu += " LIMIT 200";
            } else {
                sqlsorgusu += " LIMIT 50";
            }


             Cursor cursor = db.rawQuery(sqlsorgusu, null);
             startManagingCursor(cursor);
            // Cleared only after the query succeeds; if the query throws, urunler keeps its
            // previous rows and the catch below still rebinds the list to them.
            urunler.clear();


            while (cursor.moveToNext()) {

                // Defaults stay when a column read throws. Each try covers two columns, so a
                // failure on the first leaves the second at its default too.
                Double CARPAN2=1.0;
                Double CARPAN3=1.0;
                Double KDVORAN=0.0;
                Double FIYAT1=0.0;
                Double FIYAT2=0.0;
                Double STOK=0.0;


                int ID = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                String KODU = cursor.getString(cursor.getColumnIndexOrThrow("KODU"));
                String ADI = cursor.getString(cursor.getColumnIndexOrThrow("ADI"));
                String KATEGORI = cursor.getString(cursor.getColumnIndexOrThrow("KATEGORI"));
                String ALTKATEGORI = cursor.getString(cursor.getColumnIndexOrThrow("ALTKATEGORI"));
                String GRUP = cursor.getString(cursor.getColumnIndexOrThrow("GRUP"));
                String BRM1 = cursor.getString(cursor.getColumnIndexOrThrow("BRM1"));
                String BRM2 = cursor.getString(cursor.getColumnIndexOrThrow("BRM2"));
                String BRM3 = cursor.getString(cursor.getColumnIndexOrThrow("BRM3"));

                try {
                    CARPAN2 = cursor.getDouble(cursor.getColumnIndexOrThrow("CARPAN2"));
                    CARPAN3 = cursor.getDouble(cursor.getColumnIndexOrThrow("CARPAN3"));
                } catch (Exception ert) {

                }

                try {
                    KDVORAN = cursor.getDouble(cursor.getColumnIndexOrThrow("KDVORAN"));
                } catch (Exception ert) {
                }
                try {
                    FIYAT1 = cursor.getDouble(cursor.getColumnIndexOrThrow("FIYAT1"));
                    FIYAT2 = cursor.getDouble(cursor.getColumnIndexOrThrow("FIYAT2"));
                } catch (Exception ert) {

                }


                String BARKOD1 = cursor.getString(cursor.getColumnIndexOrThrow("BARKOD1"));
                String BARKOD2 = cursor.getString(cursor.getColumnIndexOrThrow("BARKOD2"));
                try {

                    STOK = cursor.getDouble(cursor.getColumnIndexOrThrow("STOK"));
                } catch (Exception ert) {

                }
                String VADE = cursor.getString(cursor.getColumnIndexOrThrow("VADE"));
                String OZELKOD1 = cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD1"));
                String OZELKOD2 = cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD2"));
                String OZELKOD3 = cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD3"));
                String OZELKOD4 = cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD4"));
                String OZELKOD5 = cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD5"));
                String GRUPKOD = cursor.getString(cursor.getColumnIndexOrThrow("GRUPKOD"));
                String KULL1S = cursor.getString(cursor.getColumnIndexOrThrow("KULL1S"));
                String KULL2S = cursor.getString(cursor.getColumnIndexOrThrow("KULL2S"));
                String KULL3S = cursor.getString(cursor.getColumnIndexOrThrow("KULL3S"));


                Urunler yenimalzemekalemi = new Urunler(ID,KODU, ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,
                        VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S);

                // Eşleşen birim sırasını al
                try {
                    int matchedIndex = cursor.getInt(cursor.getColumnIndexOrThrow("MATCHED_BRMSIRA"));
                    // If 0, default to 1 (Brm1), not 0.
                    if (matchedIndex <= 0) matchedIndex = 1;
                    yenimalzemekalemi.setBirimSira(matchedIndex);
                } catch (Exception e) {
                    // Any failure reading the column also falls back to unit 1.
                    yenimalzemekalemi.setBirimSira(1);
                }
                
                // This stores the argument as passed, before normalization. In name mode the typed
                // text is a name, not a barcode, so none is stored and the product's barcode is
                // used.
                yenimalzemekalemi.setOkutulanBarkod(isimAramaModu ? "" : okutulanBarkod);
                
               
                urunler.add(yenimalzemekalemi);


            }
            // Rows are copied, so the cursor is closed now rather than kept until the activity ends.
            stopManagingCursor(cursor);
            cursor.close();




        } catch (Exception s) {

            // Errors become a toast; the code after the catch still rebinds the list.
            Toast.makeText(getApplicationContext(), "Hata Arama :" + s.getMessage(), Toast.LENGTH_LONG).show();
        }


        // A new adapter on every search; its constructor also posts a refocus of the scan field.
        MyListAdapter adapter = new MyListAdapter();

        final ListView listen_belgekalemleri = findViewById(R.id.ListViewSayimTumMalzemeler);
        listen_belgekalemleri.setAdapter(adapter);
        // Sets the list's item-click listener again, replacing the previous one.
        registerClickCallback();

    }

    @Override
    public void KalemEkle(String urunkodu, Integer rfnumara, Double brm1miktar, Double brm2miktar, Double brm3miktar, Double carpan2, Double carpan3,String barkod) {
        // Each unit quantity is capped at 99,999,999; null values pass this check. A rejected row
        // writes nothing, not even the count number preference.
        if ((brm1miktar != null && brm1miktar > 99999999)
                || (brm2miktar != null && brm2miktar > 99999999)
                || (brm3miktar != null && brm3miktar > 99999999)) {
            Toast.makeText(getApplicationContext(), "Miktar 99.999.999'dan büyük olamaz", Toast.LENGTH_LONG).show();
            return;
        }

        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        ContentValues values = new ContentValues();

        int ref = 0;
        try {
            // Empty or non-numeric text stores count number 0; "0042" stores 42.
            // populateSayilanlar parses the field the same way, so the new row shows in the list.
            ref = Integer.parseInt(editTextSayimNo.getText().toString());
        } catch (Exception ignore) { }
        values.put("SAYIMREF", ref);

        // Seçilen tarihi kullan (buttonSayimTarih), yoksa şu anki tarihi kullan
        Calendar cal = Calendar.getInstance();
        // Day, month and year come from the date button; hour, minute and second are taken from
        // now. A label whose parts are 07, 03 and a four-digit year sets day 7 and month index 2.
        // A label that does not parse leaves today's date.
        try {
            String tarihStr = buttonSayimTarih.getText().toString().trim();
            String[] parts = tarihStr.split("-");
            if (parts.length == 3) {
                int gun = Integer.parseInt(parts[0]);
                int ay = Integer.parseInt(parts[1]) - 1; // Calendar ayları 0'dan başlar
                int yil = Integer.parseInt(parts[2]);
                cal.set(Calendar.DAY_OF_MONTH, gun);
                cal.set(Calendar.MONTH, ay);
                cal.set(Calendar.YEAR, yil);
            }
        } catch (Exception ignore) { }
        // Stored as year-month-day then time with zero padding, so stored values sort as text in
        // time order.
        String tarihSiraStr = String.format(Locale.getDefault(), "%04d-%02d-%02d %02d:%02d:%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

        // Okutulan barkodu kaydet
        String SYSTEMBARCODE = "";
        try {
            // The raw text of the scan field at save time, separate from the barcode the dialog
            // passed in.
            SYSTEMBARCODE = editTextSayimBarkodu.getText().toString();
        } catch (Exception ignore) { }

        // Sayım no'yu kaydet
        SharedPreferences.Editor editor = getSharedPreferences("SayimPrefs", MODE_PRIVATE).edit();
        editor.putString("lastNo", String.valueOf(ref));
        editor.apply();

        values.put("TARIH", tarihSiraStr);
        values.put("URUNKODU", urunkodu);
        values.put("BARKOD", barkod);
        values.put("MIKTARBRM1", brm1miktar);
        values.put("MIKTARBRM2", brm2miktar);
        values.put("MIKTARBRM3", brm3miktar);
        values.put("MIKTARBRM4",0);


        // Total in the first unit: quantity of unit 1 plus each other unit times its factor.
        // Example: 2 + 3×12 + 1×144 = 182. All six values must be non-null here, since unboxing
        // null throws.
        Double TOPLAMMIKTAR =brm1miktar+(brm2miktar*carpan2)+(brm3miktar*carpan3);
        if (TOPLAMMIKTAR > 99999999) {
            Toast.makeText(getApplicationContext(), "Toplam miktar 99.999.999'dan büyük olamaz", Toast.LENGTH_LONG).show();
            return;
        }
        values.put("TOPLAMMIKTAR",TOPLAMMIKTAR);
        values.put("AKTARIM",0);
        values.put("BARKODOKUTULAN", SYSTEMBARCODE);
        // insertOrThrow throws on a failed insert, skipping the refresh steps below.
        db.insertOrThrow("SAYIMDETAY", null, values);
        populateSayilanlar("");
        // The search list is emptied after a save, so the next scan starts from a blank list.
        clearUrunList();
        editTextSayimBarkodu.setText("");
        ensureBarcodeFocus();
    }

    /**
     * Empties urunler and notifies whatever adapter is bound; before the first search no adapter
     * is set and only the list is cleared.
     */
    private void clearUrunList() {
        urunler.clear();
        ArrayAdapter<Urunler> adapter = (ArrayAdapter<Urunler>) ((ListView) findViewById(R.id.ListViewSayimTumMalzemeler)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void registerClickCallback() {
        ListView list_view_tumbelge = (ListView) findViewById(R.id.ListViewSayimTumMalzemeler);
        list_view_tumbelge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parentAdapter, View viewClicked, int position, long id) {
                // Any valid position opens the item dialog; an exception while opening it is
                // ignored.
                if (position >= 0) {
                    try {
                        PozisyonAc(position);
                    } catch (Exception e) {
                        // Hata olursa yut
                    }
                }
            }
        });
    }



    /**
     * Lists SAYIMDETAY rows for the count number in the field, newest first, taking name and unit
     * names from URUNLER by product code; rows with no matching product get null name and empty
     * units. A non-empty value filters by name, code or barcode substring.
     */
    private void populateSayilanlar(String gelenbarkod) {
        int ref = 0;
        try {
            // Parsed the same way as in KalemEkle: empty or non-numeric text means count 0.
            ref = Integer.parseInt(editTextSayimNo.getText().toString());
        } catch (Exception ignore) { }
        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
             String sqlsorgusu="SELECT ID,SAYIMREF,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  ADI,(SELECT BRM1 FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  BRM1,(SELECT BRM2 FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  BRM2,(SELECT BRM3 FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  BRM3,MIKTARBRM1,MIKTARBRM2,MIKTARBRM3,TOPLAMMIKTAR,BARKOD    FROM SAYIMDETAY   where SAYIMREF="+ String.valueOf(ref);
            if (!TextUtils.isEmpty(gelenbarkod)) {
                String aranan = sqlLikeGuvenli(gelenbarkod);
                sqlsorgusu += " and  ( ADI LIKE '%" + aranan + "%' ";
                sqlsorgusu += " OR URUNKODU LIKE '%" + aranan + "%' ";
                sqlsorgusu += " OR BARKOD LIKE '%" + aranan + "%' ) ";
            }
            sqlsorgusu+= " ORDER BY ID DESC";

            Cursor cursor = db.rawQuery(sqlsorgusu, null);
            startManagingCursor(cursor);
            // Cleared only after the query succeeds, so a failed query leaves the previous rows in
            // place.
            sayilankalemler.clear();
            while (cursor.moveToNext()) {

                String BRM1="";
                String BRM2="";
                String BRM3="";
                Double MIKTARBRM1=0.0;
                Double MIKTARBRM2=0.0;
                Double MIKTARBRM3=0.0;

                int ID = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                String KODU = cursor.getString(cursor.getColumnIndexOrThrow("URUNKODU"));
                String ADI = cursor.getString(cursor.getColumnIndexOrThrow("ADI"));
                String BARKOD = cursor.getString(cursor.getColumnIndexOrThrow("BARKOD"));
                try {
                     BRM1 = cursor.getString(cursor.getColumnIndexOrThrow("BRM1"));
                } catch (Exception ert) {

                }
                try {
                    BRM2 = cursor.getString(cursor.getColumnIndexOrThrow("BRM2"));
                } catch (Exception ert) {

                }
                try {
                    BRM3 = cursor.getString(cursor.getColumnIndexOrThrow("BRM3"));
                } catch (Exception ert) {

                }

                // The literal "anyType{}" is removed from unit names before display. A null unit
                // (no such unit, or no product row) reads as "".
                BRM1=BRM1==null?"":BRM1.replace("anyType{}","");
                BRM2=BRM2==null?"":BRM2.replace("anyType{}","");
                BRM3=BRM3==null?"":BRM3.replace("anyType{}","");
                // Each quantity defaults to 0.0 when its read throws.
                try {
                    MIKTARBRM1 = cursor.getDouble(cursor.getColumnIndexOrThrow("MIKTARBRM1"));
                } catch (Exception ert) {

                }
                try {
                    MIKTARBRM2 = cursor.getDouble(cursor.getColumnIndexOrThrow("MIKTARBRM2"));
                } catch (Exception ert) {

                }
                try {
                    MIKTARBRM3 = cursor.getDouble(cursor.getColumnIndexOrThrow("MIKTARBRM3"));
                } catch (Exception ert) {

                }






                SayimKalemleri yenikalem = new SayimKalemleri();
                yenikalem.Brm1=BRM1;
                yenikalem.Brm2=BRM2;
                yenikalem.Brm3=BRM3;
                yenikalem.Miktar1=MIKTARBRM1;
                yenikalem.Miktar2=MIKTARBRM2;
                yenikalem.Miktar3=MIKTARBRM3;
                yenikalem.Barkod=BARKOD;
                yenikalem.MalzemeAdi=ADI;
                yenikalem.MalzemeKodu=KODU;
                yenikalem.Id=ID;



                sayilankalemler.add(yenikalem);

            }
            // Rows are copied, so the cursor is closed now rather than kept until the activity ends.
            stopManagingCursor(cursor);
            cursor.close();




        } catch (Exception s) {
            Toast.makeText(getApplicationContext(), "Hata Arama :" + s.getMessage(), Toast.LENGTH_LONG).show();
        }


        MyListAdapterSayilanlar adapter = new MyListAdapterSayilanlar();

        final ListView listen_belgekalemleri = findViewById(R.id.ListViewSayimlar);
        listen_belgekalemleri.setAdapter(adapter);
        // Rebinding replaces the old adapter and re-registers the row-click listener.
        registerClickCallbackSayilanlar();

    }


    private void registerClickCallbackSayilanlar() {
        ListView list_view_tumbelge = (ListView) findViewById(R.id.ListViewSayimlar);
        list_view_tumbelge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parentAdapter, View viewClicked, int position, long id) {


                // Reset first, then set from the tapped row, so SeciliSayimKalemId holds the ID of
                // the last row tapped.
                SeciliSayimKalemId=0;
                SayimKalemleri clickedbelge = sayilankalemler.get(position);
                SeciliSayimKalemId=clickedbelge.Id;

            }
        });
    }

    /**
     * Shows a custom alert dialog with the given message; its OK button also clears the scan field
     * and refocuses it, ready for the next scan.
     */
    private void showErrorDialog(String mesaj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error_dailog,
                (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.error_title));
        ((TextView) view.findViewById(R.id.textMessage)).setText(mesaj);
        ((Button) view.findViewById(R.id.buttonAction)).setText(getResources().getString(R.string.okay));
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                editTextSayimBarkodu.setText("");
                ensureBarcodeFocus();
            }
        });
        if (alertDialog.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
    }

    /**
     * One row per counted line: product name, each of the three quantities followed by its unit
     * name, and the barcode.
     */
    private class MyListAdapterSayilanlar extends ArrayAdapter<SayimKalemleri> {

        public MyListAdapterSayilanlar() {
            super(SayimActivity.this, R.layout.viewitemyuklememalzemekalemi, sayilankalemler);

        }

        @Override
        public View getView(int positon, View view, ViewGroup parent) {
            if (view == null)
                view = getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi, parent, false);

            // The pattern keeps grouping and up to two decimals, with symbols from the default
            // locale: 1234.5 prints as "1,234.5" in an English locale and "1.234,5" in a Turkish
            // one.
            DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            myFormatter.applyPattern("#,###,###,###.##");
            String StrMiktar1;
            String StrMiktar2;
            String StrMiktar3;

            SayimKalemleri clickedbelge = sayilankalemler.get(positon);
            String MUSTERIADI = "";
            try {
                MUSTERIADI = clickedbelge.MalzemeAdi;
            } catch (Exception e) {
            }
            StrMiktar1 = myFormatter.format(clickedbelge.Miktar1);
            StrMiktar2 = myFormatter.format(clickedbelge.Miktar2);
            StrMiktar3 = myFormatter.format(clickedbelge.Miktar3);
            String TARIH = "";
            try {
                TARIH = clickedbelge.MalzemeKodu;
            } catch (Exception e) {
            }
            String BelgeTutar = "";
            try {
                BelgeTutar = clickedbelge.Barkod;
            } catch (Exception e) {
            }

            TextView makeFriend = (TextView) view.findViewById(R.id.listitemtxtYuklemeKalemi);
            makeFriend.setText(MUSTERIADI);
            TextView txtMiktar1 = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri1);
            txtMiktar1.setText(StrMiktar1 + " " + clickedbelge.Brm1);
            TextView txtMiktar2 = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri2);
            txtMiktar2.setText(StrMiktar2 + " " + clickedbelge.Brm2);
            TextView txtMiktar3 = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri3);
            txtMiktar3.setText(StrMiktar3 + " " + clickedbelge.Brm3);
            TextView txtBarkod = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri4);
            txtBarkod.setText(BelgeTutar);

            return view;
        }
    }

    /**
     * One row per search result: name, shown barcode, code, then the first two unit names. Each
     * new instance posts a refocus of the scan field from its constructor.
     */
    private class MyListAdapter extends ArrayAdapter<Urunler> {

        public MyListAdapter() {
            super(SayimActivity.this, R.layout.viewitemyuklememalzemekalemi, urunler);
            ensureBarcodeFocus();
        }

        @Override
        public View getView(int positon, View view, ViewGroup parent) {
            if (view == null)
                view = getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi, parent, false);

            DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            myFormatter.applyPattern("#,###,###,###.##");

            Urunler clickedbelge = urunler.get(positon);
            String MALZEMEADI = "";
            try {
                MALZEMEADI = clickedbelge.getAd();
            } catch (Exception e) {
            }
            String KODU = "";
            try {
                KODU = clickedbelge.getKod();
            } catch (Exception e) {
            }
            String BARKOD = "";
            try {
                BARKOD = clickedbelge.getBarkod1();
            } catch (Exception e) {
            }

            TextView txtMalzemeAdi = (TextView) view.findViewById(R.id.listitemtxtYuklemeKalemi);
            txtMalzemeAdi.setText(MALZEMEADI);

            // Okutulan barkod varsa onu, yoksa ilk barkodu göster
            TextView txtBarkod = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri1);
            // Same choice as PozisyonAc, so the barcode shown in the row is the one the dialog
            // receives.
            if (clickedbelge.getOkutulanBarkod() != null && !clickedbelge.getOkutulanBarkod().isEmpty() &&
                    !clickedbelge.getOkutulanBarkod().equals(clickedbelge.getAd())) {
                txtBarkod.setText(clickedbelge.getOkutulanBarkod());
            } else {
                txtBarkod.setText(BARKOD);
            }

            TextView txtKod = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri2);
            txtKod.setText(KODU);
            TextView txtBrm1 = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri3);
            txtBrm1.setText(clickedbelge.getBrm1());
            TextView txtBrm2 = (TextView) view.findViewById(R.id.listitemTitleYuklemeKalemiVeri4);
            txtBrm2.setText(clickedbelge.getBrm2());

            return view;
        }
    }
}
