/*
 * Shows a PDF, held as a byte array taken from MainActivity.PdfVeri, one page at a time, and lets
 * the user share it or send it by email. onCreate writes the bytes to a cache file, opens it with
 * PdfRenderer and renders page 0. showPage then swaps pages while keeping a single
 * PdfRenderer.Page open, and onDestroy closes page, renderer and descriptor in that order before
 * deleting the file. The share and open paths write the same bytes to a cache file named through
 * getSafeFileName and pass it to other apps as a FileProvider URI. Email sending passes the bytes,
 * the document name and the typed address to OnlineBaglantiService.MobilPdfGonder.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PdfViewerActivity extends AppCompatActivity {

    /**
     * PDF bytes, assigned by reference from MainActivity.PdfVeri in onCreate; rendering, sharing,
     * opening and emailing all read this one array.
     */
    byte[] decodedString;
    /**
     * Document name from the "GelenVeriAdi" extra. It can be null when the extra is absent, which
     * getSafeFileName turns into "belge".
     */
    String GelenVeriAdi;
    private Bundle gelenveriler;
    private Button btnNextPage, btnPreviousPage;
    private PdfRenderer pdfRenderer;
    /**
     * PdfRenderer allows only one open page at a time, so this page must be closed before another
     * is opened or before the renderer itself is closed.
     */
    private PdfRenderer.Page currentPage;
    private ParcelFileDescriptor pdfFileDescriptor;
    private File tempPdfFile;
    /**
     * Zero-based index of the page on screen; the label shows it plus one.
     */
    private int currentPageIndex = 0;
    private int totalPages = 0;
    private TextView tvPageNumber;
    String currentPhotoPath;
    PhotoView pdfImageView;

    private Button buttonPaylas, buttonmailgonder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_viewer);

        // getExtras returns null when the intent carries no extras; the getString call below then
        // throws, and the catch sets the name to "Belge".
        gelenveriler = getIntent().getExtras();
        decodedString = MainActivity.PdfVeri;
        try {
            GelenVeriAdi = gelenveriler.getString("GelenVeriAdi");
        } catch (Exception ex) {
            GelenVeriAdi = "Belge";
        }

        pdfImageView = findViewById(R.id.pdfView);
        btnNextPage = findViewById(R.id.btnNextPage);
        btnPreviousPage = findViewById(R.id.btnPreviousPage);
        tvPageNumber = findViewById(R.id.tvPageNumber);

        try {
            // Create temporary file
            tempPdfFile = new File(getCacheDir(), "temp.pdf");
            FileOutputStream fos = new FileOutputStream(tempPdfFile);
            fos.write(decodedString);
            fos.close();

            // Open PDF renderer
            pdfFileDescriptor = ParcelFileDescriptor.open(tempPdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(pdfFileDescriptor);

            totalPages = pdfRenderer.getPageCount();
            showPage(0);

        } catch (Exception e) {
            // Reached when the bytes are null or are not a readable PDF. pdfRenderer then stays
            // null, so showPage returns early and the page buttons do nothing.
            Toast.makeText(this, "PDF yüklenemedi: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        btnNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 pages, the last valid index is 2, so Next is ignored on the last page.
                if (currentPageIndex < totalPages - 1) {
                    showPage(currentPageIndex + 1);
                }
            }
        });

        btnPreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPageIndex > 0) {
                    showPage(currentPageIndex - 1);
                }
            }
        });

        buttonPaylas = findViewById(R.id.buttonpdfviewerpaylas);
        buttonPaylas.setOnClickListener(new View.OnClickListener() {
            @AfterPermissionGranted(123)
            @Override
            public void onClick(View v) {
                Paylas11();
            }
        });

        buttonmailgonder = findViewById(R.id.buttonpdfvieweremailgonder);
        buttonmailgonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailAdresiGiris("Email Adresi Giriniz", "E-mail Adresi Giriniz..");
            }
        });

    }

    /**
     * Renders the page at twice its PDF point size. For example, a 595×842 page becomes a
     * 1190×1684 ARGB_8888 bitmap of about 8 MB, which PhotoView can zoom without looking blurry.
     * Each call creates a new bitmap.
     */
    private void showPage(int index) {

        if (pdfRenderer == null) return;
        // Out-of-range indexes are ignored silently, so callers need not clamp.
        if (index < 0 || index >= totalPages) return;

        try {
            // Close current page before opening new one
            if (currentPage != null) {
                // Opening a second page while one is still open makes PdfRenderer throw
                // IllegalStateException.
                currentPage.close();
            }

            currentPage = pdfRenderer.openPage(index);

            // Create bitmap for rendering
            Bitmap bitmap = Bitmap.createBitmap(
                    currentPage.getWidth() * 2,
                    currentPage.getHeight() * 2,
                    Bitmap.Config.ARGB_8888
            );

            // With null clip and transform, the renderer scales the whole page to fill the bitmap,
            // which matches the doubled size above.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // Set image to ImageView
            pdfImageView.setImageBitmap(bitmap);

            // Set only after a successful render. Example: index 0 of 5 pages shows "1 / 5".
            currentPageIndex = index;
            tvPageNumber.setText((currentPageIndex + 1) + " / " + totalPages);

            // Enable/disable buttons
            btnPreviousPage.setEnabled(currentPageIndex > 0);
            // A one-page document disables both buttons.
            btnNextPage.setEnabled(currentPageIndex < totalPages - 1);

        } catch (Exception e) {
            Toast.makeText(this, "Sayfa gösterilemedi: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Closing order matters: the page must close before its renderer, and the renderer before
        // the descriptor it reads from.
        try {
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (pdfFileDescriptor != null) {
                pdfFileDescriptor.close();
            }
            if (tempPdfFile != null && tempPdfFile.exists()) {
                // Only temp.pdf is removed here; the files written by Paylas11, PdfAc and
                // PdfAcYeni remain in the cache.
                tempPdfFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a dialog with one text field. "Tamam" passes the typed text, unchecked and possibly
     * empty, to MailGonder, and "İptal" just closes the dialog.
     */
    private void MailAdresiGiris(String basliktext, String mesajtext) {

        final EditText txtUrl = new EditText(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(basliktext)
                .setMessage(mesajtext)
                .setView(txtUrl)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String url = txtUrl.getText().toString();
                        MailGonder(url);
                    }
                })
                .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //her hangi işlem yok
                    }
                });

        builder.show();

    }

    /**
     * Runs from the dialog's click handler, so the service call happens on the main thread.
     * Whatever string the service returns is toasted as is, and any exception is shown with its
     * message.
     */
    public void MailGonder(String email) {

        try {
            String OperasyonSonuc = "";
            OnlineBaglantiService TabletService = new OnlineBaglantiService();
            OperasyonSonuc = TabletService.MobilPdfGonder(
                    MainActivity.Webserviceusername,
                    MainActivity.Webservicepass,
                    MainActivity.PlasiyerKodu,
                    GelenVeriAdi,
                    email,
                    decodedString);
            Toast.makeText(this, OperasyonSonuc, Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            Toast.makeText(this, "Pdf Gönder Hata !!! " + ex.getMessage (), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates an empty file in the app's external Documents folder named "PDF_" plus a
     * yyyyMMdd_HHmmss stamp. createTempFile inserts random characters before ".pdf", so two calls
     * in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create a file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String mFileName = "PDF_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File image = File.createTempFile(
                mFileName,  /* prefix */
                ".pdf",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Writes the bytes to cache/<getSafeFileName(name)>.pdf, overwriting any earlier file of that
     * name. It wraps the file in a FileProvider content URI and offers it through an ACTION_SEND
     * chooser. Every failure ends in a toast instead of a crash.
     */
    public void Paylas11() {
        try {
            // PDF verisini kontrol et
            if (decodedString == null || decodedString.length == 0) {
                Toast.makeText(this, "PDF verisi bulunamadı", Toast.LENGTH_SHORT).show();
                return;
            }

            // cache'e yaz
            File outputDir = getCacheDir();
            String safeFileName = getSafeFileName(GelenVeriAdi) + ".pdf";
            File outputFile = new File(outputDir, safeFileName);
            
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            outputStream.write(decodedString);
            outputStream.flush();
            outputStream.close();

            // Guards against a write that produced no file or zero bytes.
            if (!outputFile.exists() || outputFile.length() == 0) {
                Toast.makeText(this, "PDF dosyası oluşturulamadı", Toast.LENGTH_SHORT).show();
                return;
            }

            Log.d("PdfViewerActivity", "PDF oluşturuldu: " + outputFile.getAbsolutePath() + " (" + outputFile.length() + " bytes)");

            // Dosya yolunu kontrol et
            File canonicalFile;
            try {
                canonicalFile = outputFile.getCanonicalFile();
            } catch (IOException e) {
                // Falls back to the absolute path if resolving the canonical path fails.
                canonicalFile = outputFile.getAbsoluteFile();
                e.printStackTrace();
            }

            // FileProvider ile URI oluştur
            Log.d("PdfViewerActivity", "URI oluşturuluyor: " + canonicalFile.getPath());
            // The authority must match a FileProvider configured for the app, and the file must
            // lie under one of its shared paths; otherwise this throws IllegalArgumentException,
            // which the outer catch reports.
            Uri uri = FileProvider.getUriForFile(
                    this,
                    "com.fenrenex.quantum.quantummobildepo.fileprovider",
                    canonicalFile);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // URI için izin ekle
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Belge Paylaş"));
            
        } catch (Exception e) {
            Toast.makeText(this, "Paylaşım hatası: " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("PdfViewerActivity", "Paylaşım hatası", e);
        }
    }

    private Uri getUriFromFile(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            File canonicalFile = file;
            try {
                canonicalFile = file.getCanonicalFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return FileProvider.getUriForFile(
                    this,
                    "com.fenrenex.quantum.quantummobildepo.fileprovider",
                    canonicalFile);
        }
    }

    /**
     * Writes the bytes only when no file of that name exists yet. An existing cache file with the
     * same name, such as one left by Paylas11, is reused as it is. The file is then opened in an
     * external viewer.
     */
    private void PdfAc() {
        // PDF'i cache dizinine yaz
        File outputDir = getCacheDir();
        String safeFileName = getSafeFileName(GelenVeriAdi) + ".pdf";
        File outputFile = new File(outputDir, safeFileName);
        
        // Eğer dosya zaten varsa tekrar yazma
        if (!outputFile.exists()) {
            try {
                FileOutputStream output = new FileOutputStream(outputFile);
                output.write(decodedString);
                output.close();
            } catch (Exception ex) {
                Log.e("PdfViewerActivity", "PDF yazma hatası", ex);
                Toast.makeText(this, "PDF açılamadı", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent openFile = new Intent(Intent.ACTION_VIEW);
        Uri uri = getUriFromFile(outputFile);
        openFile.setDataAndType(uri, "application/pdf");
        // setFlags replaces all flags. NO_HISTORY keeps the viewer out of the back stack, and the
        // grants let it read the content URI.
        openFile.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivity(openFile);
    }

    /**
     * Works like PdfAc, but also attaches the URI as ClipData so the grant flags cover it, and it
     * catches the case where no app can view PDFs.
     */
    private void PdfAcYeni() {
        // PDF'i cache dizinine yaz
        File outputDir = getCacheDir();
        String safeFileName = getSafeFileName(GelenVeriAdi) + ".pdf";
        File outputFile = new File(outputDir, safeFileName);
        
        // Eğer dosya zaten varsa tekrar yazma
        if (!outputFile.exists()) {
            try {
                FileOutputStream output = new FileOutputStream(outputFile);
                output.write(decodedString);
                output.close();
            } catch (Exception ex) {
                Log.e("PdfViewerActivity", "PDF yazma hatası", ex);
                Toast.makeText(this, "PDF açılamadı", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Log.d ("pdfFIle", ""+outputFile);

        Uri pdfPath = getUriFromFile(outputFile);

        Log.d ("pdfPath", ""+pdfPath);

        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        // setFlags must come before addFlags; called in the other order, it would erase the URI
        // grants.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pdfIntent.setClipData(ClipData.newRawUri("", pdfPath));
        pdfIntent.setDataAndType(pdfPath, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(this, "There is no app to load corresponding PDF", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps Turkish letters to ASCII, turns spaces into underscores, removes everything outside
     * letters, digits, "_" and "-", then collapses runs of underscores. Example: "Sipariş Fişi
     * 12/3" becomes "Siparis_Fisi_12/3" and then "Siparis_Fisi_123". "A  B" becomes "A__B" and
     * then "A_B". Null returns "belge".
     */
    public static String getSafeFileName(String name) {
        if (name == null) {
            return "belge";
        }
        // The two arrays are paired by index and must stay the same length and order.
        char[] turkish = {'ç', 'Ç', 'ğ', 'Ğ', 'ı', 'İ', 'ö', 'Ö', 'ş', 'Ş', 'ü', 'Ü'};
        char[] ascii = {'c', 'C', 'g', 'G', 'i', 'I', 'o', 'O', 's', 'S', 'u', 'U'};
        for (int i = 0; i < turkish.length; i++) {
            name = name.replace(turkish[i], ascii[i]);
        }
        // Replace spaces and strip other unsafe characters
        return name.replace(" ", "_").replaceAll("[^a-zA-Z0-9_\\-]", "").replaceAll("__+", "_");
    }

}
