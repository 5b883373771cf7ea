/*
 * Settings screen where each switch stores an on/off flag as an int (1 or 0) in the private
 * preference file "durmazayarlar" and mirrors it into a matching static boolean on MainActivity.
 * onCreate binds the twelve switches, restores their checked state from the stored ints, and only
 * then attaches the change listeners, so restoring writes nothing back. Each listener commits the
 * new flag and sets the static at once, so screens that read MainActivity see the change without
 * reloading preferences. A button leaves for the main menu; there is no separate save step.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class KullaniciTercihleriActivity extends AppCompatActivity {
    /**
     * Each switch is tied to one preference key and one MainActivity static only through the
     * string literals and assignments in the restore blocks and listeners below.
     */
    Switch swichstoguolmayanlarigizle;
    Switch swichfiyatiolmayanlarigizle;
    Switch swichotorutacilsin;
    Switch swichmalzemelerdefiyatdahil;
    Switch swichmalzemeleriadagoresirala;
    Switch swichmiktarondegerbirgelsin;
    Switch swichsiparisresimgizle;
    /**
     * Opened once in onCreate and shared by every listener; all reads and writes here use this one
     * preference file.
     */
    SharedPreferences ayarlar;
    Switch switchTercihlerEskisiparisEkrani;
    Switch switchTercihlerYeniGenissiparisEkrani;
    Switch switchTercihlerUrunAramaIlgiliKategori;
    Switch switchTercihlerMarketCariModu;
    /**
     * The only switch whose missing-key default is on rather than off.
     */
    Switch switchTercihlerGuvenliStokGoster;


    /**
     * Order matters in onCreate: bind views, restore each switch from preferences, then attach its
     * listener. Attaching listeners first would make each restore write its value back and
     * overwrite the MainActivity static.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kullanici_tercihleri);

        swichstoguolmayanlarigizle=(Switch)findViewById(R.id.switchStokSifirOlanlariGizle);
        swichfiyatiolmayanlarigizle=(Switch)findViewById(R.id.switchFiyatiSifirOlangizle);
        swichotorutacilsin=(Switch)findViewById(R.id.switchOtoRutuAc);
        swichmalzemelerdefiyatdahil=(Switch)findViewById(R.id.switchTercihlerFiyatDahil);
        swichmalzemeleriadagoresirala=(Switch)findViewById(R.id.switchTercihlerMalzemeAdaGoreSirala);
        swichmiktarondegerbirgelsin=(Switch)findViewById(R.id.switchTercihlerMiktarBirGelsin);
        swichsiparisresimgizle=(Switch)findViewById(R.id.switchTercihlerSiparisteResimGizle);
        switchTercihlerEskisiparisEkrani = (Switch) findViewById(R.id.switchTercihlerEskisiparisEkrani);
        switchTercihlerYeniGenissiparisEkrani = (Switch) findViewById(R.id.switchTercihlerYeniGenissiparisEkrani);
        switchTercihlerUrunAramaIlgiliKategori = (Switch) findViewById(R.id.switchTercihlerUrunAramaIlgiliKategori);
        switchTercihlerMarketCariModu = (Switch) findViewById(R.id.switchTercihlerMarketCariModu);
        switchTercihlerGuvenliStokGoster = (Switch) findViewById(R.id.switchTercihlerGuvenliStokGoster);


        // Flags are ints where 1 means on. For every key except guvenliStokGoster, 0 or a missing
        // key means off.
        ayarlar=getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE);
        try
        { if(ayarlar.getInt("stoksuzlarigizle",0)==1){swichstoguolmayanlarigizle.setChecked(true);}}catch (Exception ex){}

        try
        {if(ayarlar.getInt("fiyatisifirgizle",0)==1){swichfiyatiolmayanlarigizle.setChecked(true);}}catch (Exception ex){}

        try
        {if(ayarlar.getInt("otorutac",0)==1){swichotorutacilsin.setChecked(true);}}catch (Exception ex){}


        try
        {if(ayarlar.getInt("malzemefiyatdahil",0)==1){swichmalzemelerdefiyatdahil.setChecked(true);}}catch (Exception ex){}

        try
        {if(ayarlar.getInt("malzemeadagoresirala",0)==1){swichmalzemeleriadagoresirala.setChecked(true);}}catch (Exception ex){}

        try
        {if(ayarlar.getInt("siparisondegerbirgelsin",0)==1){swichmiktarondegerbirgelsin.setChecked(true);}}catch (Exception ex){}
        try
        {if(ayarlar.getInt("siparisresimgizlensin",0)==1){swichsiparisresimgizle.setChecked(true);}}catch (Exception ex){}

        try {
            // The old order screen switch starts from the stored value
            if (ayarlar.getInt("eskisiparisgirisikullan", 0) == 1) {
                switchTercihlerEskisiparisEkrani.setChecked(true);
            }
        } catch (Exception ex) {
        }
// Same 1-means-on restore for the genissiparisekranikullan flag. It is read independently of
// eskisiparisgirisikullan, so both can start on.
try {
    if (ayarlar.getInt("genissiparisekranikullan", 0) == 1) {
        switchTercihlerYeniGenissiparisEkrani.setChecked(true);
    }
} catch (Exception ex) {
}


// Restores urunkategorisindeara with the same rule; the key must match the literal used in its
// listener further down.
try {
    if (ayarlar.getInt("urunkategorisindeara", 0) == 1) {
        switchTercihlerUrunAramaIlgiliKategori.setChecked(true);
    }
} catch (Exception ex) {
}
        // Restoring does not set the MainActivity statics; they change here only when the user
        // flips a switch.
        swichstoguolmayanlarigizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each change gets a fresh editor. The int flag and the static boolean are set in
                // the same branch, so stored and in-memory values move together.
                SharedPreferences.Editor editor = ayarlar.edit();
                // isChecked() already reports the new state inside this callback, matching the b
                // argument.
                if (swichstoguolmayanlarigizle.isChecked()==true)
                {
                    editor.putInt("stoksuzlarigizle",1);
                    MainActivity.TercihStoguSifirOlanlariGizle=true;
                }else {
                    editor.putInt("stoksuzlarigizle",0);
                    MainActivity.TercihStoguSifirOlanlariGizle=false;
                }

                // commit() writes synchronously on the UI thread; its boolean result is not
                // checked.
                editor.commit();
            }
        });
        // Pairs the key fiyatisifirgizle with MainActivity.TercihFiyatiSifirOlanlariGizle. The key
        // is repeated as a literal in the restore block, so changing one copy alone makes the
        // switch restore as off.
        swichfiyatiolmayanlarigizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (swichfiyatiolmayanlarigizle.isChecked()==true)
                {
                    editor.putInt("fiyatisifirgizle",1);
                    MainActivity.TercihFiyatiSifirOlanlariGizle=true;
                }else {
                    editor.putInt("fiyatisifirgizle",0);
                    MainActivity.TercihFiyatiSifirOlanlariGizle=false;
                }

                editor.commit();
            }
        });
        // Pairs otorutac with MainActivity.TercihOtoRutAc, using the same 1/0 write and static
        // update as the switches above.
        swichotorutacilsin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (swichotorutacilsin.isChecked()==true)
                {
                    editor.putInt("otorutac",1);
                    MainActivity.TercihOtoRutAc=true;
                }else {
                    editor.putInt("otorutac",0);
                    MainActivity.TercihOtoRutAc=false;
                }

                editor.commit();
            }
        });
        // Pairs malzemefiyatdahil with MainActivity.TercihMalzemeListelerindeFiyatDahil.
        swichmalzemelerdefiyatdahil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (swichmalzemelerdefiyatdahil.isChecked()==true)
                {
                    editor.putInt("malzemefiyatdahil",1);
                    MainActivity.TercihMalzemeListelerindeFiyatDahil=true;
                }else {
                    editor.putInt("malzemefiyatdahil",0);
                    MainActivity.TercihMalzemeListelerindeFiyatDahil=false;
                }

                editor.commit();
            }
        });
        // Pairs malzemeadagoresirala with MainActivity.TercihMalzemeAdaGoreSirala.
        swichmalzemeleriadagoresirala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (swichmalzemeleriadagoresirala.isChecked()==true)
                {
                    editor.putInt("malzemeadagoresirala",1);
                    MainActivity.TercihMalzemeAdaGoreSirala=true;
                }else {
                    editor.putInt("malzemeadagoresirala",0);
                    MainActivity.TercihMalzemeAdaGoreSirala=false;
                }

                editor.commit();
            }
        });

        // Pairs siparisondegerbirgelsin with MainActivity.TercihSiparisMiktar1Gelsin; the key and
        // static names differ, so search for both when changing either.
        swichmiktarondegerbirgelsin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (swichmiktarondegerbirgelsin.isChecked()==true)
                {
                    editor.putInt("siparisondegerbirgelsin",1);
                    MainActivity.TercihSiparisMiktar1Gelsin=true;
                }else {
                    editor.putInt("siparisondegerbirgelsin",0);
                    MainActivity.TercihSiparisMiktar1Gelsin=false;
                }

                editor.commit();
            }
        });

        // Pairs siparisresimgizlensin with MainActivity.TercihSiparisResimGizlensin.
        swichsiparisresimgizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (swichsiparisresimgizle.isChecked()==true)
                {
                    editor.putInt("siparisresimgizlensin",1);
                    MainActivity.TercihSiparisResimGizlensin=true;
                }else {
                    editor.putInt("siparisresimgizlensin",0);
                    MainActivity.TercihSiparisResimGizlensin=false;
                }

                editor.commit();
            }
        });

        // Turning this on is saved, and the switch starts on again the next time this screen
        // opens.
        switchTercihlerEskisiparisEkrani.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (switchTercihlerEskisiparisEkrani.isChecked() == true) {
                    editor.putInt("eskisiparisgirisikullan", 1);
                    // Nothing on this screen turns off the wide order screen flag when this one is
                    // set, so both statics can be true together.
                    MainActivity.TercihEskiSiparisEkraniniKullan = true;
                } else {
                    editor.putInt("eskisiparisgirisikullan", 0);
                    MainActivity.TercihEskiSiparisEkraniniKullan = false;
                }

                editor.commit();
            }
        });
        // Pairs genissiparisekranikullan with MainActivity.TercihGenisSiparisEkraniniKullan,
        // independently of the old order screen switch.
        switchTercihlerYeniGenissiparisEkrani.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (switchTercihlerYeniGenissiparisEkrani.isChecked() == true) {
                    editor.putInt("genissiparisekranikullan", 1);
                    MainActivity.TercihGenisSiparisEkraniniKullan = true;
                } else {
                    editor.putInt("genissiparisekranikullan", 0);
                    MainActivity.TercihGenisSiparisEkraniniKullan = false;
                }

                editor.commit();
            }
        });
        // Pairs urunkategorisindeara with MainActivity.TercihYalnizcaUrunKategorisindeAra.
        switchTercihlerUrunAramaIlgiliKategori.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = ayarlar.edit();
                if (switchTercihlerUrunAramaIlgiliKategori.isChecked() == true) {
                    editor.putInt("urunkategorisindeara", 1);
                    MainActivity.TercihYalnizcaUrunKategorisindeAra = true;
                } else {
                    editor.putInt("urunkategorisindeara", 0);
                    MainActivity.TercihYalnizcaUrunKategorisindeAra = false;
                }

                editor.commit();
            }
        });

//Market Cari Modu
try {
    // Restored after the earlier listeners are attached but still before this switch's own
    // listener, so no write is triggered.
    if (ayarlar.getInt("marketcariModu", 0) == 1) {
        switchTercihlerMarketCariModu.setChecked(true);
    }
} catch (Exception ex) {}

// Güvenli Stok Göster
try {
    // A missing key reads as 1, so this switch starts on until a value has been saved.
    // setChecked(g == 1) also turns it off explicitly when 0 is stored. For example, no key gives
    // on, and a stored 0 gives off.
    int g = ayarlar.getInt("guvenliStokGoster", 1);
    switchTercihlerGuvenliStokGoster.setChecked(g == 1);
} catch (Exception ex) {
    // A read failure falls back to on, matching the missing-key default.
    switchTercihlerGuvenliStokGoster.setChecked(true);
}

// Event’ler
switchTercihlerMarketCariModu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        SharedPreferences.Editor editor = ayarlar.edit();
        if (switchTercihlerMarketCariModu.isChecked()) {
            editor.putInt("marketcariModu", 1);
            MainActivity.TercihMarketCariModu = true;
        } else {
            editor.putInt("marketcariModu", 0);
            MainActivity.TercihMarketCariModu = false;
        }
        editor.commit();
    }
});

// Turning this off writes 0 explicitly; a missing key would read back as on at the next restore.
switchTercihlerGuvenliStokGoster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        SharedPreferences.Editor editor = ayarlar.edit();
        if (switchTercihlerGuvenliStokGoster.isChecked()) {
            editor.putInt("guvenliStokGoster", 1);
            MainActivity.TercihGuvenliStokGoster = true;
        } else {
            editor.putInt("guvenliStokGoster", 0);
            MainActivity.TercihGuvenliStokGoster = false;
        }
        editor.commit();
    }
});

        // Every toggle is committed as it happens, so leaving through this button needs no save
        // step; goToMainMenu is called with true.
        Button btnAnaMenu = (Button) findViewById(R.id.buttontercihleranamenu);
        btnAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainMenuNavigationHelper.goToMainMenu(KullaniciTercihleriActivity.this, true);
            }
        });
    }
}
