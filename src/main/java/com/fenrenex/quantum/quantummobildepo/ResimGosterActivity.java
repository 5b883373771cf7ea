/*
 * Shows a zoomable image for the barcode passed in the "Barkod" extra, loaded from a file under
 * MainActivity.PathResimYolu. The close button only finishes the activity.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.io.File;

public class ResimGosterActivity extends AppCompatActivity {
    private Bundle gelenveriler;
    public String GelenBarkod;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resim_goster);
        Intent intent = getIntent();
        // The starting intent must carry extras, because the Barkod key is read before the try
        // block.
        gelenveriler = intent.getExtras();
        GelenBarkod=gelenveriler.getString("Barkod");
        Button buttonKapatResim=(Button) findViewById(R.id.buttonResimKapat);
        buttonKapatResim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        try {
            ImageView img = (ImageView) findViewById(R.id.imageViewBuyukResim);

            String urll = "";
            // The file name is the barcode followed by the .djpg extension, inside the image
            // folder path.
            urll = MainActivity.PathResimYolu +GelenBarkod +  ".djpg";
            File imgFile = new  File(urll);
            Bitmap myBitmap = null;
            // When the file is absent, the ImageView is left empty and no message is shown.
            if(imgFile.exists()){

                myBitmap = BitmapFactory.decodeFile(urll);


                img.setImageBitmap(myBitmap);
                img.postInvalidate();
                img.invalidate();
                PhotoViewAttacher photoAttacher;
                // PhotoViewAttacher adds pinch-zoom and panning to the ImageView; update makes it
                // recompute its matrix for the bitmap just set.
                photoAttacher= new PhotoViewAttacher(img);
                photoAttacher.update();

            }
        }
        catch (Exception exxt)
        {

        }
    }
}
