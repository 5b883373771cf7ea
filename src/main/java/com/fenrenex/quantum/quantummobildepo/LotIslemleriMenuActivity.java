/*
 * Shows a vertical list of lot operations and opens the matching screen when a row is tapped.
 * onCreate sets up the layout manager, fills menum through populateMenuList, then builds the
 * adapter with a click listener. The listener turns the tapped position into that entry's ID and
 * hands it to MenuSec. The IDs, not the positions, pick the target screen: the fifth row carries
 * ID 7 and the sixth carries ID 6.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LotIslemleriMenuActivity extends AppCompatActivity {

    /**
     * Entries in display order; the click listener indexes this list by adapter position, so it
     * must match what the adapter was given.
     */
    private List<MenuListesi> menum;
    private RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_islemleri_menu);

        recycler_view = findViewById(R.id.recycler_viewLotIslemlerMenu);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        layoutManager.scrollToPosition(0);
        recycler_view.setLayoutManager(layoutManager);

        // Must run before the adapter is built on the next step, because the adapter receives
        // menum itself.
        populateMenuList();

        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(menum, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position is mapped to ID here; for example, tapping the fifth row (position 4)
                // gives ID 7, which MenuSec sends to KesimBitenLotlarActivity.
                int secilenMenuID = menum.get(position).getID();
                MenuSec(secilenMenuID);
            }
        });

        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
    }

    private void populateMenuList() {

        menum = new ArrayList<>();
        menum.clear();

        // IDs run 1, 2, 3, 4, 7, 6; MenuSec matches on these values, so a new entry needs a
        // matching branch there with the same ID.
        menum.add(new MenuListesi(1, "Lot Sayımı / Stok Düzeltme",
                "Lot Sayımı / Stok Düzeltme", R.drawable.ic_sayim));
        menum.add(new MenuListesi(2, "Depo Lot Girişi (Yeni Lot)",
                "Depoya yeni gelen ürünler için lot girişi", R.drawable.ic_menu_lot_entry));
        menum.add(new MenuListesi(3, "Lot Kesime Çıkış (Üretime Sevk)",
                "Lot Kesime Çıkış (Üretime Sevk)", R.drawable.ic_menu_cut));
        menum.add(new MenuListesi(4, "Üretimden Stoğa Geri Dönüş (Yeni Lot Aç)",
                "Üretimden Stoğa Geri Dönüş (Yeni Lot Aç)", R.drawable.ic_menu_return_from_cut));
        menum.add(new MenuListesi(7, "Kesime Çıkan Lotlar (Kesimde Olanlar)",
                "Kesime Çıkan Lotlar (Kesimde Olanlar)", R.drawable.ic_menu_cut_list));
        menum.add(new MenuListesi(6, "Lotlu Paket Siparişleri (Üretimden Çıkış)",
                "Lotlu Paket Siparişleri (Üretimden Çıkış)", R.drawable.ic_menu_lot_package));
    }

    /**
     * Each branch starts one screen with no extras; an ID that no branch matches, such as 5, does
     * nothing.
     */
    private void MenuSec(int menuID) {

        if (menuID == 1) {
            Intent intent = new Intent(this, LotSayimiActivity.class);
            startActivity(intent);
        }
        if (menuID == 2) {
            Intent intent = new Intent(this, DepoLotGirisiActivity.class);
            startActivity(intent);
        }
        if (menuID == 3) {
            Intent intent = new Intent(this, LotKesimeCikisActivity.class);
            startActivity(intent);
        }
        if (menuID == 4) {
            Intent intent = new Intent(this, LotUretimGeriDonusActivity.class);
            startActivity(intent);
        }
        if (menuID == 7) {
            Intent intent = new Intent(this, KesimBitenLotlarActivity.class);
            startActivity(intent);
        }
        if (menuID == 6) {
            Intent intent = new Intent(this, LotPaketSiparisiActivity.class);
            startActivity(intent);
        }
    }
}
