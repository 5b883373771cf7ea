/*
 * Lists products from the local URUNLER table in a RecyclerView and lets the user print barcode
 * labels for them. Three cascading spinners (category, subcategory, group) narrow the list, and a
 * search box matches names, codes and barcodes instead. populateUrunList and populateUrunListArama
 * both refill the shared urunler list and then call UrunlistesiCardviewDoldur, which builds a new
 * adapter over that list. Tapping a product opens the label dialog, which asks an online service
 * for a PDF and draws one locally if that fails. The PDF is handed to PdfViewerActivity through
 * MainActivity.PdfVeri. Static preferences on MainActivity set the sort order, the zero-price and
 * zero-stock hiding, the category-scoped search and the list or grid layout.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for browsing products and printing labels; all work runs on the UI thread except PDF
 * generation.
 */
public class MalzemelerActivity extends AppCompatActivity {

	private RecyclerView recycler_viewUrunler;
	/**
	 * Single list instance shared with every adapter built in UrunlistesiCardviewDoldur; the query
	 * methods clear and refill it in place before a new adapter is attached.
	 */
	private List<Urunler> urunler;
	private Veritabani satisotomasyondb;
	EditText TxtArananKelime;
	/**
	 * Both layout managers are kept as fields so the next rebuild can read the last visible
	 * position from the previous manager and scroll back to it.
	 */
	LinearLayoutManager layoutManagermobilsatisrakamsal;
	GridLayoutManager layoutManagergridmobilsatisrakamsal;


	 Spinner spinnerkategori;
	 Spinner spinneraltkategori;
	 Spinner spinneraltgrup;
	 /**
	  * The three Aktif* values hold the normalized spinner selections, where "" means the "Tüm
	  * ..." entry and no filter on that column; they stay null until a spinner first reports a
	  * selection.
	  */
	 String AktifKategori;
	 String AktifAltKategori;
	 String AktifAltGrup;
	 private LinearLayout layoutMalzemeFiltreIcerik;
	 private TextView textViewMalzemeFiltreToggle;
	 /**
	  * Tracks whether the filter panel is shown; it starts false to match the GONE visibility set
	  * in onCreate.
	  */
	 private boolean filtreAcik = false;

	int seciliKalemid;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_malzemeler);
		urunler = new ArrayList<>();
		satisotomasyondb = new Veritabani(this);
		layoutMalzemeFiltreIcerik = (LinearLayout) findViewById(R.id.layoutMalzemeFiltreIcerik);
		textViewMalzemeFiltreToggle = (TextView) findViewById(R.id.textViewMalzemeFiltreToggle);
		TextView textViewMalzemeFiltreBaslik = (TextView) findViewById(R.id.textViewMalzemeFiltreBaslik);
		Button buttonMalzemeAramaTemizle = (Button) findViewById(R.id.buttonMalzemeAramaTemizle);
		layoutMalzemeFiltreIcerik.setVisibility(View.GONE);
		textViewMalzemeFiltreToggle.setText("Göster");
		// A single listener is attached to both the toggle label and the title, so tapping either
		// one flips the same flag and the panel and label text stay in step.
		View.OnClickListener filtreToggleListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filtreAcik = !filtreAcik;
				layoutMalzemeFiltreIcerik.setVisibility(filtreAcik ? View.VISIBLE : View.GONE);
				textViewMalzemeFiltreToggle.setText(filtreAcik ? "Gizle" : "Göster");
			}
		};
		textViewMalzemeFiltreToggle.setOnClickListener(filtreToggleListener);
		textViewMalzemeFiltreBaslik.setOnClickListener(filtreToggleListener);





		spinnerkategori = (Spinner) findViewById(R.id.spinnerMalzemelerAnaKategori);

		spinnerkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {


				// The "Tüm Kategoriler" entry normalizes to "", which makes the subcategory and
				// group loaders and the product query skip the category condition.
				AktifKategori = normalizeFilterValue(arg0.getItemAtPosition(arg2).toString(), "Tüm Kategoriler");
				LoadSpinnerAltKategori(AktifKategori);
				// AktifAltKategori still holds the previous subcategory at this point; the
				// subcategory spinner only updates it when it reports its own selection from the
				// new adapter.
				LoadSpinnerAltGrup(AktifAltKategori,AktifKategori);
				populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});




		spinneraltkategori = (Spinner) findViewById(R.id.spinnerMalzemeAltKategori);

		spinneraltkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {

				// A new subcategory reloads only the group spinner; the category stays as
				// selected.
				AktifAltKategori = normalizeFilterValue(arg0.getItemAtPosition(arg2).toString(), "Tüm Alt Kategoriler");
				LoadSpinnerAltGrup(AktifAltKategori,AktifKategori);
				populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinneraltgrup = (Spinner) findViewById(R.id.spinnerMalzemeAltGrup);

		spinneraltgrup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {

				AktifAltGrup = normalizeFilterValue(arg0.getItemAtPosition(arg2).toString(), "Tüm Alt Gruplar");
				populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// At this first call all three filters are still null, so every product is listed until
		// the category spinner reports a selection.
		populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
		LoadSpinnerKategori();


		Button buttonAnaMenuDon = (Button) findViewById(R.id.buttonMalzemelerAnaMenu);
		buttonAnaMenuDon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainMenuNavigationHelper.goToMainMenu(MalzemelerActivity.this, true);
			}
		});


		Button buttonMalzemeKartiAc = (Button) findViewById(R.id.buttonMalzemeKartiAc);
		// The button only becomes visible when card-opening permission is granted; otherwise it
		// keeps the visibility set in the layout and gets no click listener.
		if (MalzemeKartiHelper.kartAcmaYetkisiVar()) {
			buttonMalzemeKartiAc.setVisibility(View.VISIBLE);
		}
		TxtArananKelime = (EditText) findViewById(R.id.editTextMalzemelerAranan);
		if (MalzemeKartiHelper.kartAcmaYetkisiVar()) {
			// The current search text is trimmed and prefilled into the new stock card dialog, and
			// stokKartKayitListener handles the save or cancel result.
			buttonMalzemeKartiAc.setOnClickListener(view ->
					MalzemeKartiHelper.showKaydetDialog(
							this,
							TxtArananKelime.getText().toString().trim(),
							null,
							false,
							stokKartKayitListener()));
		}
		buttonMalzemeAramaTemizle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TxtArananKelime.setText("");
				TxtArananKelime.requestFocus();
			}
		});



		TxtArananKelime.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Searches start at three characters, so "ab" shows nothing new and "abc" runs
				// UrunAra; emptying the box restores the spinner-filtered list, while one or two
				// characters leave the previous result on screen.
				int length=TxtArananKelime.getText().length();
				if(length>2)
				{
					UrunAra();
				}
				else if(TxtArananKelime.getText().length()==0)
				{
					populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
				}
			}
		});






		TxtArananKelime.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ( (event.getAction() == KeyEvent.ACTION_DOWN) &&
						(keyCode == KeyEvent.KEYCODE_ENTER	)) {
				 // Perform action on key press
					final String aranan = TxtArananKelime.getText().toString().trim();
					// Enter runs the search synchronously, so urunler already holds the results
					// when its size is checked below. Unlike UrunAra, the text is passed without
					// the dotted or dotless i mapping.
					if(aranan.length()>0) {
						populateUrunListArama(aranan, AktifKategori);
						// An exact single hit opens the label dialog with the typed text as the
						// preferred barcode, which preselects it when it equals one of the
						// product's barcodes.
						if (urunler.size() == 1) {
							showEtiketDialog(urunler.get(0), aranan);
						}
						if (urunler.size() == 0) {
							// No hit hands the text to MalzemeKartiHelper.barkodBulunamadi, with a
							// callback that returns focus to the search box.
							MalzemeKartiHelper.barkodBulunamadi(
									MalzemelerActivity.this,
									aranan,
									() -> TxtArananKelime.requestFocus(),
									stokKartKayitListener());
						}
					}
					// Returning true consumes every Enter key-down, whether or not text was
					// present; other keys return false so the EditText handles them.
					return true;
				}
				return false;
			}
		});
		TxtArananKelime.requestFocus();

	}

	private  void UrunAra() {

		String txtarama = TxtArananKelime.getText().toString();
		// Lowercase dotted i and dotless ı become their Turkish capitals İ and I; for example,
		// "bilgi" becomes "bİlgİ". SQLite's LIKE folds case only for ASCII letters, so these two
		// letters would otherwise not match uppercase stored text; all other letters are left
		// unchanged.
		String firstString = txtarama.replace("i", "İ");
		String secondString = firstString.replace("ı", "I");

		populateUrunListArama(secondString,AktifKategori);
	}

	/**
	 * Spinner-driven listing. An empty or null argument drops that column's condition, and every
	 * value is bound as a ? parameter.
	 */
	private void populateUrunList(String kategori, String altkategori, String altgrup){

		SQLiteDatabase db= satisotomasyondb.getReadableDatabase();
		Cursor kayitlar;

		String sorgu="";
		List<String> parametreler = new ArrayList<>();

		if(kategori!=null && kategori.length()>0)
		{
			// "where 1=1" lets each later filter append " And ...". For example, kategori "GIDA",
			// an empty altkategori and altgrup "Süt" give "... where 1=1 And KATEGORI=? And GRUP=?
			// ORDER BY KODU" with parameters ["GIDA", "Süt"].
			sorgu="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S  "+
		"FROM URUNLER where 1=1  And KATEGORI=?";
			parametreler.add(kategori);
		}
		else
		{
			sorgu="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S  "+
					"FROM URUNLER where 1=1 ";
		}

		// The "Seçiniz" placeholders are treated like empty values; the "Tüm ..." labels never
		// reach this method because normalizeFilterValue already turned them into "".
		if(altkategori!=null && altkategori.length()>0 && !altkategori.equals("Alt Kategori Seçiniz"))
		{
			sorgu=sorgu+" And ALTKATEGORI=?";
			parametreler.add(altkategori);
		}

		if(altgrup!=null && altgrup.length()>0 && !altgrup.equals("Alt Grup Seçiniz"))
		{
			sorgu=sorgu+" And GRUP=?";
			parametreler.add(altgrup);
		}

		try
		{
			// Sorting is by name when the preference is set, otherwise by code; the catch still
			// appends ORDER BY KODU, so the query always ends with an ORDER BY.
			if(MainActivity.TercihMalzemeAdaGoreSirala)
			{
				sorgu=sorgu+" ORDER BY ADI";
			}
			else
			{
				sorgu=sorgu+" ORDER BY KODU";
			}



		}
		catch (Exception e)
		{
			sorgu=sorgu+" ORDER BY KODU";
		}




		kayitlar = db.rawQuery(sorgu, parametreler.toArray(new String[0]));

		// The cursor is closed once its rows have been read.

		urunler.clear();
		while (kayitlar.moveToNext()) {
			int id = kayitlar.getInt(kayitlar.getColumnIndex("ID"));
			String kodu = kayitlar.getString(kayitlar.getColumnIndex("KODU"));
			String adi = kayitlar.getString(kayitlar.getColumnIndex("ADI"));
			String kategori1 = kayitlar.getString(kayitlar.getColumnIndex("KATEGORI"));
			String altkategori1 = kayitlar.getString(kayitlar.getColumnIndex("ALTKATEGORI"));
			String grup1 = kayitlar.getString(kayitlar.getColumnIndex("GRUP"));
			String brm1 = kayitlar.getString(kayitlar.getColumnIndex("BRM1"));
			String brm2 = kayitlar.getString(kayitlar.getColumnIndex("BRM2"));
			String brm3 = kayitlar.getString(kayitlar.getColumnIndex("BRM3"));
			// The defaults (multipliers 1.0, rate, prices and stock 0.0) survive only when a read
			// throws; a NULL column reads as 0.0 through getDouble.
			Double carpan2=1.0;
			Double carpan3=1.0;
			Double kdvoran=0.0;
			Double fiyat1=0.0;
			Double fiyat2=0.0;
			Double stok=0.0;


			try { carpan2 = kayitlar.getDouble(kayitlar.getColumnIndex("CARPAN2"));
				carpan3 = kayitlar.getDouble(kayitlar.getColumnIndex("CARPAN3"));
			}  catch (Exception e) {

			}

			try { kdvoran = kayitlar.getDouble(kayitlar.getColumnIndex("KDVORAN"));
			}  catch (Exception e) {

			}

			try { fiyat1 = kayitlar.getDouble(kayitlar.getColumnIndex("FIYAT1"));
				  fiyat2 = kayitlar.getDouble(kayitlar.getColumnIndex("FIYAT2"));
			}  catch (Exception e) {

				String cc=e.toString();

			}

			String barkod1 = kayitlar.getString(kayitlar.getColumnIndex("BARKOD1"));
			String barkod2 = kayitlar.getString(kayitlar.getColumnIndex("BARKOD2"));

			try { stok = kayitlar.getDouble(kayitlar.getColumnIndex("STOK"));
			}  catch (Exception e) {

			}

			String vade = kayitlar.getString(kayitlar.getColumnIndex("VADE"));
			String ozelkod1 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD1"));
			String ozelkod2 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD2"));
			String ozelkod3 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD3"));
			String ozelkod4 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD4"));
			String ozelkod5 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD5"));
			String grupkod = kayitlar.getString(kayitlar.getColumnIndex("GRUPKOD"));
			String kull1s = kayitlar.getString(kayitlar.getColumnIndex("KULL1S"));
			String kull2s = kayitlar.getString(kayitlar.getColumnIndex("KULL2S"));
			String kull3s = kayitlar.getString(kayitlar.getColumnIndex("KULL3S"));

			boolean fiyatIstemisemGoster = true;
			boolean Stokvarsagoster = true;

			// fiyatı sıfır olanları gizle

			if (Boolean.TRUE.equals(MainActivity.TercihFiyatiSifirOlanlariGizle)) {
				if (fiyat1 <= 0) {
					fiyatIstemisemGoster = false;
				}
			}

			// stoğu sıfır olanları gizle

			if (Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle)) {
				if (stok <= 0) {
					Stokvarsagoster = false;
				}
			}

			if(fiyatIstemisemGoster && Stokvarsagoster) {

				urunler.add(new Urunler(id, kodu, adi, kategori1, altkategori1, grup1, brm1, brm2, brm3, carpan2, carpan3, kdvoran, fiyat1, fiyat2, barkod1, barkod2, stok, vade, ozelkod1, ozelkod2, ozelkod3, ozelkod4, ozelkod5, grupkod, kull1s, kull2s,kull3s));


			}

		}
		// The adapter is rebuilt after every query, so a new result is always shown through a
		// fresh adapter rather than a change notification.
		kayitlar.close();

		UrunlistesiCardviewDoldur();

	}


	private void populateUrunListArama(String aranacakkelime, String kategori){

		try {

			SQLiteDatabase db = satisotomasyondb.getReadableDatabase();

			List<String> parametreler = new ArrayList<>();
			// One "%text%" pattern serves every placeholder; for example, "869" becomes "%869%"
			// and matches anywhere in the name, code or barcodes.
			String desen = "%" + aranacakkelime + "%";

			// Option to search across Name, Code, Barcode1, Barcode2, or Extra Barcodes
			String whereClause = "";
			if (!TextUtils.isEmpty(aranacakkelime)) {
				whereClause = " where ( ADI LIKE ? ";
				whereClause += " OR KODU LIKE ? ";
				whereClause += " OR BARKOD1 LIKE ? ";
				// Extra barcodes live in URUNBARKOD keyed by KODU, so a product also matches when
				// any of its extra barcodes contains the text.
				whereClause += " OR  KODU IN (select KODU FROM URUNBARKOD WHERE BARKOD LIKE ? )  ";
				whereClause += " OR BARKOD2 LIKE ? ) ";
			}

			String sorgu = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S ";
			if (!TextUtils.isEmpty(aranacakkelime)) {
				// MATCHED_BRMSIRA records which unit's barcode matched: 1 for BARKOD1, 2 for
				// BARKOD2, otherwise the BRMSIRA of the first matching URUNBARKOD row. It is NULL
				// when only the name or code matched.
				sorgu += ", (CASE " +
						"  WHEN BARKOD1 LIKE ? THEN 1 " +
						"  WHEN BARKOD2 LIKE ? THEN 2 " +
						"  ELSE (SELECT BRMSIRA FROM URUNBARKOD WHERE KODU = URUNLER.KODU AND BARKOD LIKE ? LIMIT 1) " +
						"END) as MATCHED_BRMSIRA ";
				// 3 parameters in the CASE, 5 in the WHERE clause
				for (int p = 0; p < 8; p++) {
					parametreler.add(desen);
				}
			} else {
				sorgu += ", 1 as MATCHED_BRMSIRA ";
			}
			sorgu += " FROM URUNLER " + whereClause;
			// The category is only applied to searches when the preference is on; subcategory and
			// group are never applied here.
			if (MainActivity.TercihYalnizcaUrunKategorisindeAra && kategori != null && kategori.length() > 0) {
				sorgu = sorgu + " And KATEGORI=?";
				parametreler.add(kategori);
			}
			if (MainActivity.TercihMalzemeAdaGoreSirala) {
				sorgu = sorgu + " ORDER BY ADI";
			} else {
				sorgu = sorgu + " ORDER BY KODU";
			}

			Cursor kayitlar = db.rawQuery(sorgu, parametreler.toArray(new String[0]));

			urunler.clear();
			while (kayitlar.moveToNext()) {
				int id = kayitlar.getInt(kayitlar.getColumnIndex("ID"));
				String kodu = kayitlar.getString(kayitlar.getColumnIndex("KODU"));
				String adi = kayitlar.getString(kayitlar.getColumnIndex("ADI"));
				String kategori1 = kayitlar.getString(kayitlar.getColumnIndex("KATEGORI"));
				String altkategori1 = kayitlar.getString(kayitlar.getColumnIndex("ALTKATEGORI"));
				String grup1 = kayitlar.getString(kayitlar.getColumnIndex("GRUP"));
				String brm1 = kayitlar.getString(kayitlar.getColumnIndex("BRM1"));
				String brm2 = kayitlar.getString(kayitlar.getColumnIndex("BRM2"));
				String brm3 = kayitlar.getString(kayitlar.getColumnIndex("BRM3"));
				Double carpan2 = 1.0;
				Double carpan3 = 1.0;
				Double kdvoran = 0.0;
				Double fiyat1 = 0.0;
				Double fiyat2 = 0.0;
				Double stok = 0.0;


				try { carpan2 = kayitlar.getDouble(kayitlar.getColumnIndex("CARPAN2"));
					carpan3 = kayitlar.getDouble(kayitlar.getColumnIndex("CARPAN3"));
				} catch (Exception e) {

				}

				try { kdvoran = kayitlar.getDouble(kayitlar.getColumnIndex("KDVORAN"));
				} catch (Exception e) {

				}

				try { fiyat1 = kayitlar.getDouble(kayitlar.getColumnIndex("FIYAT1"));
					fiyat2 = kayitlar.getDouble(kayitlar.getColumnIndex("FIYAT2"));
				} catch (Exception e) {

				}

				String barkod1 = kayitlar.getString(kayitlar.getColumnIndex("BARKOD1"));
				String barkod2 = kayitlar.getString(kayitlar.getColumnIndex("BARKOD2"));

				try { stok = kayitlar.getDouble(kayitlar.getColumnIndex("STOK"));
				} catch (Exception e) {

				}

				String vade = kayitlar.getString(kayitlar.getColumnIndex("VADE"));
				String ozelkod1 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD1"));
				String ozelkod2 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD2"));
				String ozelkod3 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD3"));
				String ozelkod4 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD4"));
				String ozelkod5 = kayitlar.getString(kayitlar.getColumnIndex("OZELKOD5"));
				String grupkod = kayitlar.getString(kayitlar.getColumnIndex("GRUPKOD"));
				String kull1s = kayitlar.getString(kayitlar.getColumnIndex("KULL1S"));
				String kull2s = kayitlar.getString(kayitlar.getColumnIndex("KULL2S"));
				String kull3s = kayitlar.getString(kayitlar.getColumnIndex("KULL3S"));

				boolean fiyatIstemisemGoster = true;
				boolean Stokvarsagoster = true;

				// fiyatı sıfır olanları gizle

				if (Boolean.TRUE.equals(MainActivity.TercihFiyatiSifirOlanlariGizle)) {
					if (fiyat1 <= 0) {
						fiyatIstemisemGoster = false;
					}
				}

				// stoğu sıfır olanları gizle

				if (Boolean.TRUE.equals(MainActivity.TercihStoguSifirOlanlariGizle)) {
					if (stok <= 0) {
						Stokvarsagoster = false;
					}
				}

				if (fiyatIstemisemGoster && Stokvarsagoster) {

					Urunler u = new Urunler(id, kodu, adi, kategori1, altkategori1, grup1, brm1, brm2, brm3, carpan2, carpan3, kdvoran, fiyat1, fiyat2, barkod1, barkod2, stok, vade, ozelkod1, ozelkod2, ozelkod3, ozelkod4, ozelkod5, grupkod, kull1s, kull2s, kull3s);
					try {
						// A NULL MATCHED_BRMSIRA reads as 0 and is stored as 1, as is any failure
						// to read it. An extra barcode matched with BRMSIRA 3 sets unit 3.
						int ms = kayitlar.getInt(kayitlar.getColumnIndexOrThrow("MATCHED_BRMSIRA"));
						u.setBirimSira(ms > 0 ? ms : 1);
					} catch (Exception e) {
						u.setBirimSira(1);
					}
					urunler.add(u);

				}

			}
			kayitlar.close();

		}
		catch (Exception e)
		{
			// Any query failure is reported in a toast, and the list is then rebuilt from whatever
			// urunler holds at that moment.
			Toast.makeText(getApplicationContext(), "Hata Arama :" + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		UrunlistesiCardviewDoldur();

	}


	private void LoadSpinnerKategori() {

		// The "Tüm Kategoriler" entry is always first; setting the adapter replaces the items, and
		// the spinner's selection listener then reloads the dependent spinners.
		List<String> kategoriler = ensureDefaultOption(satisotomasyondb.getAllAnaKategorilerStr("",true), "Tüm Kategoriler");
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, kategoriler);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerkategori.setAdapter(adapter1);

	}

	private void LoadSpinnerAltKategori(String kategori) {
		List<String> altkategoriler;
		if(kategori!=null && kategori.length()>0)
		{
			// This string is passed to Veritabani as a condition, not as a bound parameter;
			// sqlEscapeString wraps the value in single quotes and doubles any embedded quote.
			altkategoriler= satisotomasyondb.getAllAltKategorilerStr(" KATEGORI="+DatabaseUtils.sqlEscapeString(kategori),true);
		}
		else
		{
			altkategoriler= satisotomasyondb.getAllAltKategorilerStr("",true);
		}
		altkategoriler = ensureDefaultOption(altkategoriler, "Tüm Alt Kategoriler");

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, altkategoriler);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinneraltkategori.setAdapter(adapter1);
	}

	private void LoadSpinnerAltGrup(String altkategori, String kategori) {
		List<String> altgrup;
		if(altkategori!=null && altkategori.length()>0)
		{
			if(kategori!=null && kategori.length()>0)
			{
				// Groups are narrowed by subcategory, and also by category when one is active;
				// with no subcategory all groups are listed, even if a category is selected.
				altgrup= satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI="+DatabaseUtils.sqlEscapeString(altkategori)+" and KATEGORI="+DatabaseUtils.sqlEscapeString(kategori),true);
			}
			else
			{
				altgrup= satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI="+DatabaseUtils.sqlEscapeString(altkategori),true);
			}
		}
		else
		{
			altgrup= satisotomasyondb.getAllAltGruplarStr("",true);
		}
		altgrup = ensureDefaultOption(altgrup, "Tüm Alt Gruplar");

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, altgrup);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinneraltgrup.setAdapter(adapter1);
	}

	/**
	 * Builds the spinner items. The default label comes first, entries are trimmed, and null,
	 * blank and default-label entries (case-insensitive) are dropped. For example, [" Meyve ", "",
	 * "tüm kategoriler", null, "Sebze"] gives ["Tüm Kategoriler", "Meyve", "Sebze"]. Other
	 * duplicates are kept.
	 */
	private List<String> ensureDefaultOption(List<String> source, String defaultValue) {
		List<String> result = new ArrayList<>();
		result.add(defaultValue);
		if (source == null) {
			return result;
		}
		for (String item : source) {
			if (item == null) {
				continue;
			}
			String normalized = item.trim();
			if (normalized.length() == 0 || normalized.equalsIgnoreCase(defaultValue)) {
				continue;
			}
			result.add(normalized);
		}
		return result;
	}

	/**
	 * Inverse of ensureDefaultOption for a selection: null, blank or the default label give "",
	 * and any other value is returned trimmed.
	 */
	private String normalizeFilterValue(String value, String defaultValue) {
		if (value == null) {
			return "";
		}
		String normalized = value.trim();
		if (normalized.length() == 0 || normalized.equalsIgnoreCase(defaultValue)) {
			return "";
		}
		return normalized;
	}


	private void UrunlistesiCardviewDoldur()
	{

		recycler_viewUrunler = (RecyclerView) findViewById(R.id.recycler_viewMalzemeler);

		int scrollposition=0;

		try {
			recycler_viewUrunler.getScrollX();
		}
		catch (Exception e){

		}
		Screen screen = new Screen(this);
		float w = screen.getWidth();// device width
		int columns = (int)w;

		// Columns are the screen width divided by 250 using integer division; for example, a width
		// of 1080 gives 4 columns and 600 gives 2.
		int colwidth=250;

		int spanCount ;
		try {
			spanCount=columns / colwidth;

		} catch (Exception e) {

			if(w>=1024)
				spanCount = 4;
			else if (w>=768)
				spanCount = 3;
			else if(w>=512)
				spanCount = 2;
			else
				spanCount=1;

		}



		if (MainActivity.TercihGenisSiparisEkraniniKullan)
		{
			try {
				// On the first build the manager field is still null, so the exception is
				// swallowed and the list starts at position 0.
				scrollposition = layoutManagermobilsatisrakamsal.findLastVisibleItemPosition();
			}
			catch (Exception e)
			{

			}
			layoutManagermobilsatisrakamsal = new LinearLayoutManager(MalzemelerActivity.this);
			layoutManagermobilsatisrakamsal.setOrientation(LinearLayoutManager.VERTICAL);
			layoutManagermobilsatisrakamsal.scrollToPosition(scrollposition);

			recycler_viewUrunler.setLayoutManager(layoutManagermobilsatisrakamsal);
			recycler_viewUrunler.setHasFixedSize(true);

			// The first click listener opens the label dialog and the second opens
			// ResimGosterActivity with the product's BARKOD1. The position indexes urunler
			// directly, which is the same list the adapter displays. malzemeListesiniYenile is
			// passed as the adapter's refresh callback.
			SimpleRecycleAdapterMobilYeniSiparisKalemiGenis adapter = new SimpleRecycleAdapterMobilYeniSiparisKalemiGenis(urunler, new CustomItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {

					Urunler u = urunler.get(position);
					showEtiketDialog(u);

				}
			}, new CustomItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {

					Urunler secilenurun = urunler.get(position);

					Intent i = new Intent(MalzemelerActivity.this, ResimGosterActivity.class);
					Bundle extras = new Bundle();
					extras.putString("Barkod", secilenurun.getBarkod1());
					i.putExtras(extras);
					startActivity(i);

				}
					}, MalzemelerActivity.this, this::malzemeListesiniYenile);
			recycler_viewUrunler.setAdapter(adapter);
		 }
		 else
		 {
			 try {
				 scrollposition = layoutManagergridmobilsatisrakamsal.findLastVisibleItemPosition();
			 }
			 catch (Exception e)
			 {

			 }
			 // The grid path is the same as the wide-list path above, except that it uses a grid
			 // with the computed span count and the compact adapter.
			 layoutManagergridmobilsatisrakamsal = new GridLayoutManager(MalzemelerActivity.this,spanCount);//Grid View
			 layoutManagergridmobilsatisrakamsal.setOrientation(GridLayoutManager.VERTICAL);
			 layoutManagergridmobilsatisrakamsal.scrollToPosition(scrollposition);

			 recycler_viewUrunler.setLayoutManager(layoutManagergridmobilsatisrakamsal);
			 recycler_viewUrunler.setHasFixedSize(true);


			 SimpleRecycleAdapterMobilYeniSiparisKalemi adapter = new SimpleRecycleAdapterMobilYeniSiparisKalemi(urunler, new CustomItemClickListener() {
				 @Override
				 public void onItemClick(View v, int position) {
					 Urunler u = urunler.get(position);
					 showEtiketDialog(u);
				 }
			 }, new CustomItemClickListener() {
				 @Override
				 public void onItemClick(View v, int position) {

					 Urunler secilenurun = urunler.get(position);
					 Intent i = new Intent(MalzemelerActivity.this, ResimGosterActivity.class);
					 Bundle extras = new Bundle();
					 extras.putString("Barkod", secilenurun.getBarkod1());
					 i.putExtras(extras);
					 startActivity(i);
				 }
					 }, MalzemelerActivity.this, this::malzemeListesiniYenile);
			 recycler_viewUrunler.setAdapter(adapter);
		 }



		recycler_viewUrunler.setItemAnimator(new DefaultItemAnimator());



	}

	// ---- Etiket / Barkod Yazdır ----

	private void showEtiketDialog(Urunler u) {
		showEtiketDialog(u, null);
	}

	/**
	 * barkodlar and etiketler are parallel lists with the same index, built in this order:
	 * BARKOD1, BARKOD2, then URUNBARKOD rows by BRMSIRA, skipping blanks and repeats. For example,
	 * BARKOD1 "A", BARKOD2 "A" and rows (B,2),(A,3) give ["A","B"] with labels "Ana Barkod: A" and
	 * "2.Birim Barkod: B".
	 */
	private void showEtiketDialog(Urunler u, String seciliBarkod) {
		// Ürünün tüm barkodlarını topla
		java.util.List<String> barkodlar = new java.util.ArrayList<>();
		java.util.List<String> etiketler = new java.util.ArrayList<>();

		if (u.getBarkod1() != null && !u.getBarkod1().trim().isEmpty()) {
			barkodlar.add(u.getBarkod1().trim());
			etiketler.add("Ana Barkod: " + u.getBarkod1().trim());
		}
		if (u.getBarkod2() != null && !u.getBarkod2().trim().isEmpty()
				&& !barkodlar.contains(u.getBarkod2().trim())) {
			barkodlar.add(u.getBarkod2().trim());
			etiketler.add("Barkod 2: " + u.getBarkod2().trim());
		}
		// Yerel URUNBARKOD tablosundan ek barkodlari cek (brmsira ile)
		try {
			android.database.sqlite.SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
			android.database.Cursor ek = db.rawQuery(
					"SELECT BARKOD, BRMSIRA FROM URUNBARKOD WHERE KODU=? ORDER BY BRMSIRA",
					new String[]{u.getKod()});
			while (ek.moveToNext()) {
				String eb = ek.getString(0);
				int sira = ek.getInt(1);
				if (eb != null && !eb.trim().isEmpty() && !barkodlar.contains(eb.trim())) {
					barkodlar.add(eb.trim());
					etiketler.add(sira + ".Birim Barkod: " + eb.trim());
				}
			}
			ek.close();
		} catch (Exception ignored) {}

		if (barkodlar.isEmpty()) {
			Toast.makeText(this, "Bu ürünün barkodu yok!", Toast.LENGTH_SHORT).show();
			return;
		}

		int varsayilanIdx = 0; // ilk barkod
		// The preselected barcode is the one equal to the trimmed seciliBarkod; if none is equal,
		// the first barcode stays selected.
		if (seciliBarkod != null && !seciliBarkod.isEmpty()) {
			for (int i = 0; i < barkodlar.size(); i++) {
				if (barkodlar.get(i).equals(seciliBarkod.trim())) {
					varsayilanIdx = i;
					break;
				}
			}
		}
		// A one-element array lets the radio listener lambda update the selection that the print
		// button reads later.
		final int[] secili = {varsayilanIdx};

		android.widget.LinearLayout layout = new android.widget.LinearLayout(this);
		layout.setOrientation(android.widget.LinearLayout.VERTICAL);
		layout.setPadding(40, 20, 40, 10);

		// Ürün bilgisi
		android.widget.TextView urunInfo = new android.widget.TextView(this);
		urunInfo.setText(u.getKod() + " - " + u.getAd());
		urunInfo.setTextSize(14);
		urunInfo.setTypeface(null, android.graphics.Typeface.BOLD);
		urunInfo.setPadding(0, 0, 0, 4);
		layout.addView(urunInfo);

		// Stok bilgisi
		android.widget.TextView stokInfo = new android.widget.TextView(this);
		stokInfo.setText("Stok: " + String.format(java.util.Locale.getDefault(), "%.2f", u.getStok()) + " " + u.getBrm1());
		stokInfo.setTextSize(12);
		stokInfo.setPadding(0, 0, 0, 12);
		layout.addView(stokInfo);

		// Barkod seçimi başlık
		android.widget.TextView barkodBaslik = new android.widget.TextView(this);
		barkodBaslik.setText("Basılacak barkodu seçin:");
		barkodBaslik.setTextSize(13);
		barkodBaslik.setTypeface(null, android.graphics.Typeface.BOLD);
		barkodBaslik.setPadding(0, 0, 0, 4);
		layout.addView(barkodBaslik);

		// Barkod seçim listesi (RadioGroup)
		android.widget.RadioGroup rg = new android.widget.RadioGroup(this);
		rg.setOrientation(android.widget.RadioGroup.VERTICAL);
		for (int i = 0; i < etiketler.size(); i++) {
			android.widget.RadioButton rb = new android.widget.RadioButton(this);
			rb.setText(etiketler.get(i));
			// Each radio button's id is its list index, so the checkedId the listener receives is
			// directly an index into barkodlar.
			rb.setId(i);
			rb.setTextSize(13);
			rb.setPadding(8, 4, 8, 4);
			rg.addView(rb);
		}
		rg.check(secili[0]);
		rg.setOnCheckedChangeListener((group, checkedId) -> secili[0] = checkedId);
		layout.addView(rg);

		// Adet
		android.widget.TextView adetLabel = new android.widget.TextView(this);
		adetLabel.setText("Kaç adet etiket basılsın?");
		adetLabel.setPadding(0, 16, 0, 4);
		adetLabel.setTextSize(13);
		layout.addView(adetLabel);

		final android.widget.EditText adetEdit = new android.widget.EditText(this);
		adetEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		adetEdit.setText("1");
		adetEdit.setSelectAllOnFocus(true);
		layout.addView(adetEdit);

		android.widget.ScrollView scrollView = new android.widget.ScrollView(this);
		scrollView.addView(layout);

		new androidx.appcompat.app.AlertDialog.Builder(this)
				.setTitle("🏷️ Etiket Yazdır")
				.setView(scrollView)
				.setPositiveButton("🖨️ PDF Yazdır", (dialog, which) -> {
					int adet;
					// The count is clamped to 1–50, and text that does not parse gives 1; for
					// example, "0" becomes 1 and "120" becomes 50. The index is range-checked and
					// falls back to the first barcode.
					try { adet = Integer.parseInt(adetEdit.getText().toString()); }
					catch (Exception e) { adet = 1; }
					if (adet < 1) adet = 1;
					if (adet > 50) adet = 50;
					int idx = secili[0];
					final String secilenBarkod = barkodlar.get(idx >= 0 && idx < barkodlar.size() ? idx : 0);
					etiketPdfGoster(u, secilenBarkod, adet);
				})
				.setNegativeButton("İptal", null)
				// The material's movements, for every account (the customer fields stay empty).
				.setNeutralButton("Hareketler", (dialog, which) -> startActivity(new Intent(this, MalzemeHareketleriActivity.class)
						.putExtra("Kodu", u.getKod()).putExtra("Adi", u.getAd()).putExtra("CariKodu", "")
						.putExtra("CariAdi", "").putExtra("KdvOrani", u.getKdvoran().doubleValue())))
				.show();
	}

	/**
	 * Runs on a worker thread because the online call and the page drawing block. Toasts and the
	 * viewer launch are posted back with runOnUiThread.
	 */
	private void etiketPdfGoster(Urunler u, String barkod, int adet) {
		Toast.makeText(this, "PDF hazırlanıyor...", Toast.LENGTH_SHORT).show();

		new Thread(() -> {
			byte[] pdfBytes = null;

			// 1. Online PDF denemesi
			try {
				OnlineBaglantiService service = new OnlineBaglantiService();
				pdfBytes = service.UrunEtiketPdfGetir(
						MainActivity.Webserviceusername,
						MainActivity.Webservicepass,
						MainActivity.PlasiyerKodu,
						u.getKod(),
						barkod != null ? barkod : "",
						adet);
			} catch (Exception ignored) {}

			// 2. Online basarisizsa veya bos PDF geldiyse yerel olustur
			if (pdfBytes == null || pdfBytes.length <= 100) {
				try {
					android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();
					int genislik  = 595;  // A4 portrait genişliği (point)
					int yukseklik = 250;  // yaklaşık 88mm etiket yüksekliği

					// One 595×250-point page is drawn per requested label, numbered from 1, so
					// adet 3 gives a three-page document.
					for (int i = 0; i < adet; i++) {
						android.graphics.pdf.PdfDocument.PageInfo pi =
								new android.graphics.pdf.PdfDocument.PageInfo.Builder(
										genislik, yukseklik, i + 1).create();
						android.graphics.pdf.PdfDocument.Page page = document.startPage(pi);
						android.graphics.Canvas canvas = page.getCanvas();

						canvas.drawColor(android.graphics.Color.WHITE);

						android.graphics.Paint bkPaint = new android.graphics.Paint();
						bkPaint.setColor(android.graphics.Color.BLACK);
						bkPaint.setTextSize(22);
						bkPaint.setFakeBoldText(true);
						bkPaint.setAntiAlias(true);

						android.graphics.Paint textPaint = new android.graphics.Paint();
						textPaint.setColor(android.graphics.Color.BLACK);
						textPaint.setTextSize(16);
						textPaint.setAntiAlias(true);

						android.graphics.Paint infoPaint = new android.graphics.Paint();
						infoPaint.setColor(android.graphics.Color.DKGRAY);
						infoPaint.setTextSize(13);
						infoPaint.setAntiAlias(true);

						android.graphics.Paint linePaint = new android.graphics.Paint();
						linePaint.setColor(android.graphics.Color.LTGRAY);
						linePaint.setStrokeWidth(1f);

						// Başlık: ürün kodu
						canvas.drawText(u.getKod(), 20, 42, bkPaint);

						// Ayırıcı çizgi
						canvas.drawLine(20, 50, genislik - 20, 50, linePaint);

						// Ürün adı (maks 55 karakter)
						String urunAdi = u.getAd();
						// Names longer than 55 characters keep their first 52 characters plus
						// "...", which is 55 characters in total.
						if (urunAdi != null && urunAdi.length() > 55) urunAdi = urunAdi.substring(0, 52) + "...";
						canvas.drawText(urunAdi != null ? urunAdi : "", 20, 70, textPaint);

						// Kategori + stok
						String kategori = u.getKategori() != null ? u.getKategori() : "-";
						String stokStr  = String.format(java.util.Locale.getDefault(), "%.2f", u.getStok());
						canvas.drawText("Kategori: " + kategori + "   |   Stok: " + stokStr + " " + u.getBrm1(), 20, 90, infoPaint);

						// Fiyat
						String fiyatStr = String.format(java.util.Locale.getDefault(), "%.2f", u.getFiyat1());
						canvas.drawText("Fiyat: " + fiyatStr + " TL", 20, 106, infoPaint);

						// Barkod görseli
						if (barkod != null && !barkod.isEmpty()) {
							try {
								// The barcode is encoded as CODE_128 into a 555×70 matrix and
								// copied pixel by pixel into a bitmap, then drawn at x 20, y 130
								// with its text centred below at y 206. If encoding fails, only
								// the plain text is drawn at y 130.
								com.google.zxing.common.BitMatrix bm =
										new com.google.zxing.MultiFormatWriter().encode(
												barkod, com.google.zxing.BarcodeFormat.CODE_128, 555, 70);
								android.graphics.Bitmap bmp =
										android.graphics.Bitmap.createBitmap(555, 70, android.graphics.Bitmap.Config.ARGB_8888);
								for (int px = 0; px < 555; px++)
									for (int py = 0; py < 70; py++)
										bmp.setPixel(px, py, bm.get(px, py) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
								canvas.drawBitmap(bmp, 20, 130, null);
								try {
									infoPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
									canvas.drawText(barkod, genislik / 2f, 206, infoPaint);
									infoPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
								} catch (Exception te) {
									canvas.drawText(barkod, 20, 206, textPaint);
								}
							} catch (Exception be) {
								canvas.drawText(barkod, 20, 130, textPaint);
							}
						}

						document.finishPage(page);
					}

					java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
					document.writeTo(baos);
					document.close();
					pdfBytes = baos.toByteArray();

				} catch (Exception e) {
					// A local drawing failure shows the error and returns, so the viewer is not
					// opened.
					runOnUiThread(() -> Toast.makeText(this, "PDF Hata: " + e.getMessage(), Toast.LENGTH_LONG).show());
					return;
				}
			}

			// PDF görüntüle
			final byte[] finalPdfBytes = pdfBytes;
			runOnUiThread(() -> {
				// The bytes are stored in the static MainActivity.PdfVeri before the viewer
				// starts, because they are handed over through that field and not through the
				// Intent.
				MainActivity.PdfVeri = finalPdfBytes;
				Intent i = new Intent(MalzemelerActivity.this, PdfViewerActivity.class);
				Bundle b = new Bundle();
				b.putString("GelenVeriAdi", "Etiket_" + u.getKod());
				i.putExtras(b);
				startActivity(i);
			});
		}).start();
	}

	private void malzemeListesiniYenile() {
		String anahtar = TxtArananKelime != null ? TxtArananKelime.getText().toString().trim() : "";

		// Uses the same more-than-two-characters rule as the text watcher, so a refresh repeats
		// whichever view is currently on screen.
		if (anahtar.length() > 2) {
			populateUrunListArama(anahtar, AktifKategori);
		} else {
			populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
		}
		UrunlistesiCardviewDoldur();
	}

	private MalzemeKartiHelper.KayitSonucListener stokKartKayitListener() {
		return new MalzemeKartiHelper.KayitSonucListener() {
			@Override
			public void onBasarili(String kodu, String adi, String barkod, Malzemeler malzeme) {
				// A saved barcode is preferred over the code for the search box. setText also
				// fires the text watcher, which searches when the value has more than two
				// characters.
				if (barkod != null && !barkod.isEmpty()) {
					TxtArananKelime.setText(barkod);
				} else if (kodu != null && !kodu.isEmpty()) {
					TxtArananKelime.setText(kodu);
				}
				malzemeListesiniYenile();
				TxtArananKelime.requestFocus();
			}

			@Override
			public void onIptal() {
				TxtArananKelime.requestFocus();
			}
		};
	}

	}
