package com.talbeto.prankapps;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

/**
 * The rigged die: a tap rolls it, 1 to 6 at random. Each tap on the line under the die secretly
 * raises the value of the next roll (one dot a tap, back to none after six); that roll shows it
 * once.
 */
public class PageDadi extends AppCompatActivity {
    TextView lblIstruzioni, txtDado, lblForzatura;
    int valoreForzato = 0; // 0: nessuna forzatura

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_dadi);

        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        ab.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        ab.setTitle(Html.fromHtml("<font color=\"2131099657\">" + getApplicationContext().getString(R.string.M_comando_30006) + "</font>"));
        ab.setDisplayShowHomeEnabled(true);
        ab.setIcon(SplashScreen.FaceDroidAttivo.iconaBarra);
        findViewById(R.id.layoutPageDadi).setBackgroundResource(SplashScreen.skinSetAttivo.texturePrincipale);

        lblIstruzioni = (TextView) findViewById(R.id.lblIstruzioni);
        txtDado = (TextView) findViewById(R.id.txtDado);
        lblForzatura = (TextView) findViewById(R.id.lblForzatura);
        lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Dado_Istruzioni));
    }

    public void lanciaDado(View view) {
        int valore = valoreForzato > 0 ? valoreForzato : new Random().nextInt(6) + 1;
        // la forzatura vale per un solo lancio
        valoreForzato = 0;
        lblForzatura.setText("");
        txtDado.setText(String.valueOf(valore));
    }

    public void lblForzatura_Tapped(View view) {
        valoreForzato = (valoreForzato + 1) % 7;
        lblForzatura.setText(new String(new char[valoreForzato]).replace('\0', '.'));
    }
}
