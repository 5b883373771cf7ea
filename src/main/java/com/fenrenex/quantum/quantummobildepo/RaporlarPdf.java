/*
 * Lets the user pick a date range and a report, asks OnlineBaglantiService for the PDF, and passes
 * the bytes to PdfViewerActivity through the static MainActivity.PdfVeri. onCreate wires the date
 * buttons to their dialogs, loads the report list and registers the item click that stores the
 * selection in clickedbelge and SeciliId. RaporCalistir requests a report for the range. If the
 * selected entry still needs preparing, it starts a timer that reloads the list. Otherwise it
 * stops that timer and opens the viewer. RaporGoster fetches the prepared report without dates,
 * and onDestroy stops the timer and any pending posts.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RaporlarPdf extends AppCompatActivity {
    private DatePickerDialog fromDatePickerDialogbaslangic;
    private DatePickerDialog fromDatePickerDialogbitis;
    private Button buttonbaslangic,buttonbitis,buttonRaporGoster,buttonRaporla;
    private Veritabani satisotomasyondb;
    /**
     * Each PopulateRaporList call replaces this list as a whole, and the list is null when the
     * service returns null. An ArrayAdapter keeps the list it was built with, so each reload needs
     * a new adapter.
     */
    private List<PdfRaporListe> raporlistesi=new ArrayList<PdfRaporListe>();
    private PdfRaporListe clickedbelge;
    /**
     * Null until the first click. RaporCalistir and RaporGoster parse it into the transporter id
     * and use 0 when it is null or not an integer.
     */
    private String SeciliId;
    Timer timer;
    /**
     * Created while the activity is built on the main thread. Runnables posted from the Timer's
     * background thread therefore run on the UI thread, where the ListView may be changed.
     */
    final Handler handler = new Handler();
    // Periodically refreshes the report list on the UI thread
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                public void run() {
                    PopulateRaporList();

                }
            });

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raporlar_pdf);
        satisotomasyondb=new Veritabani(this);
        buttonbaslangic=(Button)findViewById(R.id.buttonRaporpdfBaslangicTarihi);
        buttonbaslangic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialogbaslangic.show();
            }
        });

        // The end of the month is found by moving to day 1, adding one month and stepping back one
        // day. For a 30-day month the start button shows day 01 and the end button day 30. Setting
        // MONTH from Date.getMonth() keeps the current month the calendar already holds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = new GregorianCalendar();
        calendar.set( Calendar.MONTH, new Date().getMonth() );
        calendar.set( Calendar.DATE, 1 );
        Date firstDayOfMonth = calendar.getTime();
        calendar.add( Calendar.MONTH, 1 );
        calendar.add( Calendar.DATE, -1 );
        Date lastDayOfMonth = calendar.getTime();
        buttonbaslangic.setText(dateFormat.format(firstDayOfMonth));

        buttonbitis=(Button)findViewById(R.id.buttonRaporpdfBitisTarihi);
        buttonbitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fromDatePickerDialogbitis.show();
            }
        });
        buttonbitis.setText(dateFormat.format(lastDayOfMonth));
        // Both dialogs exist before any click can call show on them. They open on today's date,
        // not on the date shown on the button.
        setDateTimeFieldbaslangic();
        setDateTimeFieldbitis();
        buttonRaporGoster=(Button)findViewById(R.id.buttonRaporGosterPdf);
        buttonRaporGoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RaporGoster();
            }
        });
        buttonRaporla=(Button)findViewById(R.id.buttonRaporCalistirpdf);
        buttonRaporla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RaporCalistir();
            }
        });
        // The list is loaded once here; later reloads come only from the timer started in
        // RaporCalistir.
        PopulateRaporList();
        registerClickCallback();
    }

    /**
     * A picked date is written to the button as dd-MM-yyyy, the pattern RaporCalistir parses back,
     * so the two patterns must stay equal. setDateTimeFieldbitis does the same for the end button.
     */
    private void setDateTimeFieldbaslangic() {

        Calendar newCalendar = Calendar.getInstance();


        fromDatePickerDialogbaslangic = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                buttonbaslangic.setText(dateFormat.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    private void setDateTimeFieldbitis() {

        Calendar newCalendar = Calendar.getInstance();


        fromDatePickerDialogbitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                buttonbitis.setText(dateFormat.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    private void RaporCalistir()
    {
        Intent pdfintent = new Intent(this,PdfViewerActivity.class);
        Bundle gonderilecekverilerrapor = new Bundle();
        OnlineBaglantiService bgl=new OnlineBaglantiService();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date baslangictarihi =null;
        Date bitistarihi=null;
        byte[] pdfdata;
        // If the button text fails to parse, that date stays null, and the null is still passed to
        // the service.
        try{
            baslangictarihi = sdf.parse(buttonbaslangic.getText().toString());
        }
        catch (Exception ext)
        {

        }

        try{
            bitistarihi = sdf.parse(buttonbitis.getText().toString());
        }
        catch (Exception ext1){

        }

        int transporterid = 0;
        try {
            transporterid =Integer.valueOf(SeciliId);
        }
        catch (Exception ext)
        {

        }
        pdfdata=bgl.PdfRaporAlMobilRaporlar(MainActivity.Webserviceusername, baslangictarihi, bitistarihi, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, transporterid);
        // The flag defaults to true. With nothing selected, the call on the null clickedbelge
        // throws, the catch swallows it, and the code takes the waiting branch instead of opening
        // the viewer.
        final Boolean[] flagrapor = {true};
        try {
            flagrapor[0] =clickedbelge.getHazirlamaGerekli();
        }
        catch (Exception ext)
        {

        }
        // The flag comes from the list entry as last loaded by PopulateRaporList, not from the
        // response just received.
        if(flagrapor[0])
        {
            // First list refresh comes after 10 s, then every 30 s. A running refresh is kept, so
            // only one timer exists at a time. Each new timer gets its own task wrapping timerTask.
            if (timer == null) {
                timer = new Timer();
                try {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timerTask.run();
                        }
                    }, 10000, 30000);
                }
                catch (Exception ext){}
            }
            Toast.makeText(this,"Rapor Hazırlanıyor... Raporu Hazırlandı Duruma Gelince Hazırlanan Raporu Göster İle Görüntüleyebilirsiniz.",Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                // timer is null if no list refresh is running. Cancelling
                // stops the periodic list refresh.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // PdfViewerActivity reads the PDF bytes from MainActivity.PdfVeri and the title from
                // this extra.
                MainActivity.PdfVeri = pdfdata;
                gonderilecekverilerrapor.putString("GelenVeriAdi", "Rapor");
                pdfintent.putExtras(gonderilecekverilerrapor);
                startActivity(pdfintent);
            }
            catch (Exception ext)
            {

            }
        }

    }
    /**
     * Fetches the prepared report for the selected id only, with no dates, and opens the viewer
     * whatever the service returns. With no selection it asks for id 0.
     */
    private void RaporGoster()
    {
        Intent pdfintent = new Intent(this,PdfViewerActivity.class);
        Bundle gonderilecekverilerrapor = new Bundle();
        OnlineBaglantiService bgl=new OnlineBaglantiService();
        byte[] pdfdata;
        int transporterid = 0;
        try {
            transporterid =Integer.valueOf(SeciliId);
        }
        catch (Exception ext)
        {

        }
        pdfdata=bgl.PdfRaporGosterMobilRaporlar(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, transporterid);
        MainActivity.PdfVeri = pdfdata;
        gonderilecekverilerrapor.putString("GelenVeriAdi", "Rapor");
        pdfintent.putExtras(gonderilecekverilerrapor);
        startActivity(pdfintent);
    }

    /**
     * Cancelling the timer stops future runs. Removing all handler callbacks drops any
     * PopulateRaporList already posted, so no reload touches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.listviewRaporpdfGoruntuleyici);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {

                // The selection is kept only in clickedbelge and SeciliId. After a list refresh
                // PopulateRaporList points clickedbelge at the matching new object.
                if(position>=0) {
                    clickedbelge = raporlistesi.get(position);
                    SeciliId=clickedbelge.getID();

                }


            }
        });
    }

    /**
     * If the selected id is missing from the new list, clickedbelge keeps the old object and
     * SeciliId is left unchanged. A null result clears the adapter, so the ListView shows nothing.
     */
    private void PopulateRaporList() {
        OnlineBaglantiService bgl=new OnlineBaglantiService();
        raporlistesi = bgl.PdfRaporListesiAl( MainActivity.Webserviceusername,  MainActivity.Webservicepass, MainActivity.PlasiyerKodu);


        if(raporlistesi!=null) {
            for (PdfRaporListe pr : raporlistesi) {
                if (SeciliId != null && SeciliId.equals(pr.getID())) {
                    clickedbelge = pr;
                }
            }
            populateListView();
        }
        else {
            ListView listnull = (ListView) findViewById(R.id.listviewRaporpdfGoruntuleyici);
            listnull.setAdapter(null);
        }
    }

    private void populateListView() {
        ArrayAdapter<PdfRaporListe> adapter = new MyListAdapter();
        ListView list;
        list = (ListView) findViewById(R.id.listviewRaporpdfGoruntuleyici);

        list.setAdapter(adapter);
    }

    /**
     * Binds each report to a viewmenuitemsraporpdf row: name, description, a fixed report icon,
     * and the preparation status with its time.
     */
    private class MyListAdapter extends ArrayAdapter<PdfRaporListe> {

        public MyListAdapter() {

            super(RaporlarPdf.this, R.layout.viewmenuitemsraporpdf, raporlistesi);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered and inflates a new one only otherwise. The
            // item is read from the raporlistesi field, not through getItem.
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemsraporpdf, parent, false);
            }
            PdfRaporListe raprpr=raporlistesi.get(position);
            TextView txtmenu = itemView.findViewById(R.id.TextViewMenuAdipdf);
            txtmenu.setText(raprpr.getAd());
            txtmenu = itemView.findViewById(R.id.item_txtAdipdf);
            txtmenu.setText(raprpr.getAciklama());
            ImageView imageView = itemView.findViewById(R.id.item_iconpdf);
            imageView.setImageResource(R.drawable.rapor);

            txtmenu = itemView.findViewById(R.id.item_txtHazirlanmazamani);
            // Joined as status + " Zaman:" + time; a null status or time is printed as "null".
            txtmenu.setText(raprpr.getHazirlanmaDurumu() +" Zaman:"+raprpr.getHazirlamaZamani());
            return itemView;
        }

    }
}
