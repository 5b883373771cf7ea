/*
 * Shows the main menu as a vertical RecyclerView of 20 fixed rows. populateMenuList fills menum in
 * onCreate before the adapter is built. A tap turns the row position into the row's ID, and
 * MenuSec opens the screen at that index of its class array. onResume passes the current
 * connection state to the adapter through setOnline. It does this again each time the menu comes
 * back to the front, for example when a child screen closes.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Main menu, opened after login and by every "Ana Menü" button (MainMenuNavigationHelper). Each row
 * carries a fixed ID that MenuSec maps to the screen it opens. Rows whose screen needs the server
 * are greyed out while the device has no connection.
 */
public class YeniAnaMenuActivity extends AppCompatActivity {

    /**
     * Shared by the adapter and the click listener; its order is the order shown on screen, and
     * the listener indexes it by position.
     */
    private List<MenuListesi> menum;
    private RecyclerView recycler_view;
    private SimpleRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_ana_menu);

        recycler_view = findViewById(R.id.recycler_viewAnaMenu);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Scrolls to row 0, so the menu opens at its first entry, Ayarlar.
        layoutManager.scrollToPosition(0);
        recycler_view.setLayoutManager(layoutManager);

        // Must run before the adapter is built, because the adapter and the listener below read
        // menum, which is null until this call.
        populateMenuList();

        adapter = new SimpleRecyclerAdapter(menum, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position to ID, e.g. a tap at position 8 gives ID 9, which MenuSec maps to
                // MalzemelerActivity.
                int secilenMenuID = menum.get(position).getID();
                MenuSec(secilenMenuID);
            }
        });

        // Fixed size holds because the menu list is never changed after populateMenuList.
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * onCreate always runs before this, so adapter is set; the check repeats on each return, so
     * rows follow a connection that came or went while another screen was open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.setOnline(isInternetAvailable());
    }

    /**
     * IDs run 1 to 20 with no gaps and must equal the index of the matching class in MenuSec's
     * array; a new row needs a new ID and a class appended at that index.
     */
    private void populateMenuList() {

        menum = new ArrayList<>();

        menum.add(new MenuListesi(1, "Ayarlar", "Sunucu ayarları", R.drawable.rapor, false));
        menum.add(new MenuListesi(2, "Bilgi Al", "Parametre ve malzeme bilgilerini al", R.drawable.reportsiparis2, true));
        menum.add(new MenuListesi(3, "Bilgi Gönder", "Sayımları merkeze gönder", R.drawable.reportsiparis2, true));
        menum.add(new MenuListesi(4, "Kullanıcı Tercihleri", "Kullanıcı tercihleri", R.drawable.rapor, false));
        menum.add(new MenuListesi(5, "Mal Kabul İrsaliyeleri", "Alış ve iade irsaliyeleri", R.drawable.faturaalisyeni, true));
        menum.add(new MenuListesi(6, "Satış İrsaliyeleri", "Satış ve iade irsaliyeleri", R.drawable.faturasatisyeni, true));
        menum.add(new MenuListesi(7, "Malzeme Fişleri", "Ambar transfer ve fire fişleri", R.drawable.menufaturalar, true));
        menum.add(new MenuListesi(8, "PDF Raporlar", "PDF raporlar", R.drawable.rapor, true));
        menum.add(new MenuListesi(9, "Malzemeler", "Malzeme listesi ve etiketler", R.drawable.yeniitemicon, false));
        menum.add(new MenuListesi(10, "Barkod Ekle / Değiştir", "Malzemeye barkod ekle", R.drawable.yeniitemicon, true));
        menum.add(new MenuListesi(11, "Raflama", "Malzeme raf konumu", R.drawable.ic_menu_lot_entry, true));
        menum.add(new MenuListesi(12, "Sayım", "Stok sayımı", R.drawable.ic_sayim, false));
        menum.add(new MenuListesi(13, "Lot İşlemleri", "Lot işlemleri", R.drawable.ic_menu_lot_package, true));
        menum.add(new MenuListesi(14, "Üretimden Çıkış Paketleme", "Üretimden çıkış paketleme", R.drawable.ic_menu_lot_package, true));
        menum.add(new MenuListesi(15, "Makine Başla / Bitir", "Makine üretim başla bitir", R.drawable.ic_menu_cut, true));
        menum.add(new MenuListesi(16, "Üretim Takibi", "Üretim takibi", R.drawable.ic_menu_cut_list, true));
        menum.add(new MenuListesi(17, "Paket Listeleme", "Barkodlu paketler", R.drawable.ic_menu_lot_package, true));
        menum.add(new MenuListesi(18, "Yükleme Emirleri", "Yükleme emirleri", R.drawable.faturahizmetyeni, true));
        menum.add(new MenuListesi(19, "Yüklenecek Siparişler", "Yüklenecek siparişler", R.drawable.faturahizmetyeni, true));
        menum.add(new MenuListesi(20, "Harita", "Cari haritası", R.drawable.cariberlirsiz, false));
    }

    /**
     * An ID with no matching entry starts nothing.
     */
    private void MenuSec(int menuID) {
        // Slot 0 is null so that ID n sits at index n; the array has 21 entries, one per ID from 1
        // to 20.
        Class<?>[] ekranlar = {null, AyarlarActivity.class, BlgiAlActivity.class, BilgiGonderActivity.class,
                KullaniciTercihleriActivity.class, MerkezIrsaliyelerMalKabulleriActivity.class,
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.class, MerkezMalzemeFisleriActivity.class,
                RaporlarPdf.class, MalzemelerActivity.class, MalzemeBarkodEkleActivty.class,
                RaflamaActivity.class, SayimActivity.class, LotIslemleriMenuActivity.class,
                LotUretimdenCikisPaketlemeActivity.class, UretimMakineBaslaBitirActivity.class,
                UretimTakibi.class, PaketListelemeActivity.class, YuklemeEmirleriActivity.class,
                YuklenecekSiparislerActivity.class, MapsActivity.class};
        // IDs of 0, below 0, or 21 and above fall outside this check and open nothing, so the null
        // at slot 0 is never used.
        if (menuID > 0 && menuID < ekranlar.length) {
            Intent intent = new Intent(this, ekranlar[menuID]);
            // The map reads a customer from its extras; the menu has none.
            if (menuID == 20) intent.putExtra("CariId", 0).putExtra("CariAdi", "").putExtra("CariKod", "");
            startActivity(intent);
        }
    }

    /**
     * Connected only when an active network exists and reports itself connected; a missing service
     * or any exception counts as offline.
     */
    private boolean isInternetAvailable() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (cm == null) return false;

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                connected = true;
            }
        } catch (Exception ignored) {
        }
        return connected;
    }
}
