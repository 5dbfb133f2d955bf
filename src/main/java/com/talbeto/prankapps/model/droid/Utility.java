/*
 * Gathers static helpers for reading device and account identity, looking up Android resources by
 * name, parsing and pulling dates out of free text, mapping a date to one of twelve list entries,
 * shuffling lists and building slide lists from string resources. The resource helpers turn a key
 * into an id with getIdentifier. The string lookups then read the text, while the color, raw and
 * drawable variants return only the id. Several methods read the static MainActivity.context, so
 * they can only run once that field holds a context. The nested HtmlRemoval class strips tag-like
 * spans from text, either by scanning characters or with a regex.
 */
package com.talbeto.prankapps.model.droid;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.SplashScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {


    /**
     * Returns the calendar year of the date, using the default Calendar for the current time zone,
     * or -1 when the date is null; a Date for 5 March 1990 gives 1990.
     */
    public static int getYearFromDate(Date data_nascita){
        int year = -1;

        if(data_nascita!=null){
            Calendar c1 = Calendar.getInstance();
            c1.setTime(data_nascita);
            year = c1.get(Calendar.YEAR);
        }
        return year;

    }

    /**
     * Returns the name of the first account of type com.google. Any exception, including the
     * out-of-bounds index when there are no such accounts, leaves the name empty. An empty name
     * falls back to MANUFACTURER and MODEL joined by one space, and to an empty string if even
     * that throws.
     */
    public static String getIdentificativoGoogle(Context contx) {
        String nome = "";
        try {
            AccountManager am = AccountManager.get(contx);
            Account[] accounts_gmail = am.getAccountsByType("com.google");
            Account account = accounts_gmail[0];
            nome = account.name;
        } catch (Exception ex){
            nome = "";
        }

        if(nome==null || nome.equals("")){
            try {
                nome = android.os.Build.MANUFACTURER + " " + Build.MODEL;
            } catch (Exception ex){
                nome = "";
            }

        }


        return nome ;

    }


    /**
     * Joins Build.MANUFACTURER and Build.MODEL with one space and keeps the text "Uknown", spelled
     * as written, if reading them throws.
     */
    public static String getModelloTelefono() {
        String name = "Uknown";

        try {
            name = android.os.Build.MANUFACTURER + " " + Build.MODEL;
        } catch (Exception ex){
            name = "Uknown";
        }

        return name;

    }



    /**
     * Html.fromHtml first turns entities and tags into plain text, then each literal escape made
     * of a backslash, the letter u and four hex digits is replaced by its character. Example: in
     * caff, backslash, u00e8 the group loses its backslash to become u00e8, which splits into an
     * empty part and 00e8. That parses as hex E8 and gives è, and replacing u00e8 leaves caff,
     * backslash, è until the final step drops the backslash. The matcher keeps scanning the text
     * as it was before the loop, and String.replace handles every copy of an escape at once, so an
     * escape that repeats is found again with nothing left to replace.
     */
    public static String decodificaUnicode(String s) {
        String html_decoded = Html.fromHtml(s).toString();
        Pattern p = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher m = p.matcher(html_decoded);
        while (m.find()) {
            // A group always holds one whole escape with no spaces, so the split on a space keeps
            // it intact and only the backslash is removed.
            String u = m.group().split(" ")[0].replace("\\","");
            // Hex digits never include the letter u, so the split gives an empty first part and
            // the four digits in the second; the loop starts at 1 to skip the empty part.
            String[] spl = u.split("u");
            String cod_chr = "";
            for (int i = 1; i < spl.length; i++) {

                cod_chr += (char) Integer.parseInt(spl[i], 16);
            }

            // Only the u and the digits are replaced, so the backslash in front of them stays
            // until the return line removes it.
            html_decoded = html_decoded.replace(u, cod_chr);

        }

        // Removes every remaining backslash, including those that were not part of an escape.
        return html_decoded.replace("\\", "");


    }
    /**
     * Looks up a string resource by its name in this app's package. When no resource has that
     * name, getIdentifier returns 0 and getString(0) throws Resources.NotFoundException;
     * Vocabolario counts on that exception to pass over missing keys.
     */
    public static String getValoreDaChiaveRisorsaFile(String chiave,Context contesto){
        int id = contesto.getResources().getIdentifier(
                chiave, "string", contesto.getPackageName());
        String result = contesto.getString(id);


        return result;


    }

    /**
     * Returns the resource id of the named color, not the color value itself. The id is 0 when no
     * color has that name, and the raw and drawable lookups below act the same way for their
     * types.
     */
    public static int getColoreDaChiaveRisorsaFile(String chiave,Context contesto){

        int id = contesto.getResources().getIdentifier(
                chiave, "color", contesto.getPackageName());


        return id;


    }

    public static int getSuonoDaChiaveRisorsaFile(String chiave,Context contesto){

        int id = contesto.getResources().getIdentifier(
                chiave, "raw", contesto.getPackageName());


        return id;


    }

    public static int getDrawableDaChiaveRisorsaFile(String chiave,Context contesto){

        int id = contesto.getResources().getIdentifier(
                chiave, "drawable", contesto.getPackageName());


        return id;


    }

    /**
     * Maps a date's month and day to an index into lista_zodiaco. Index 0 covers 21 March to 19
     * April, each following index covers the next span, and index 11 covers 19 February to 20
     * March. Example: 30 July gives month 7 and day 30, which falls in 23 to 31 July and returns
     * entry 4. The list must hold an entry at the chosen index, and a null date is not checked
     * here, unlike in getYearFromDate.
     */
    public static String ZodiacSign(Date data_nascita,ArrayList<String> lista_zodiaco){
        Calendar cal = Calendar.getInstance();
        cal.setTime(data_nascita);
        // Calendar.MONTH counts from 0, so 1 is added to compare with ordinary month numbers.
        int monthOfYear = cal.get(Calendar.MONTH) + 1;
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        // The ranges never overlap, and every day of every month falls in exactly one of them, so
        // exactly one branch assigns and this empty value is always replaced.
        String ZodiacSign = "";

        if (monthOfYear == 3 && (dayOfMonth >= 21 && dayOfMonth <= 31))
        {
            ZodiacSign = lista_zodiaco.get(0);
        }
        if (monthOfYear == 4 && (dayOfMonth >= 1 && dayOfMonth <= 19))
        {
            ZodiacSign = lista_zodiaco.get(0);
        }
        if (monthOfYear == 4 && (dayOfMonth >= 20 && dayOfMonth <= 30))
        {
            ZodiacSign = lista_zodiaco.get(1);
        }
        if (monthOfYear == 5 && (dayOfMonth >= 1 && dayOfMonth <= 20))
        {
            ZodiacSign = lista_zodiaco.get(1);
        }
        if (monthOfYear == 5 && (dayOfMonth >= 21 && dayOfMonth <= 31))
        {
            ZodiacSign =lista_zodiaco.get(2);
        }
        if (monthOfYear == 6 && (dayOfMonth >= 1 && dayOfMonth <= 21))
        {
            ZodiacSign = lista_zodiaco.get(2);
        }
        if (monthOfYear == 6 && (dayOfMonth >= 22 && dayOfMonth <= 30))
        {
            ZodiacSign = lista_zodiaco.get(3);
        }
        if (monthOfYear == 7 && (dayOfMonth >= 1 && dayOfMonth <= 22))
        {
            ZodiacSign = lista_zodiaco.get(3);
        }
        if (monthOfYear == 7 && (dayOfMonth >= 23 && dayOfMonth <= 31))
        {
            ZodiacSign = lista_zodiaco.get(4);
        }
        if (monthOfYear == 8 && (dayOfMonth >= 1 && dayOfMonth <= 22))
        {
            ZodiacSign = lista_zodiaco.get(4);
        }
        if (monthOfYear== 8 && (dayOfMonth >= 23 && dayOfMonth <= 31))
        {
            ZodiacSign =lista_zodiaco.get(5);
        }
        if (monthOfYear == 9 && (dayOfMonth >= 1 && dayOfMonth <= 22))
        {
            ZodiacSign = lista_zodiaco.get(5);
        }
        if (monthOfYear == 9 && (dayOfMonth >= 23 && dayOfMonth <= 30))
        {
            ZodiacSign = lista_zodiaco.get(6);
        }
        if (monthOfYear== 10 && (dayOfMonth >= 1 && dayOfMonth <= 22))
        {
            ZodiacSign = lista_zodiaco.get(6);
        }
        if (monthOfYear== 10 && (dayOfMonth >= 23 && dayOfMonth <= 31))
        {
            ZodiacSign = lista_zodiaco.get(7);
        }
        if (monthOfYear == 11 && (dayOfMonth >= 1 && dayOfMonth <= 21))
        {
            ZodiacSign = lista_zodiaco.get(7);
        }
        if (monthOfYear== 11 && (dayOfMonth >= 22 && dayOfMonth <= 30))
        {
            ZodiacSign = lista_zodiaco.get(8);
        }
        if (monthOfYear== 12 && (dayOfMonth >= 1 && dayOfMonth <= 21))
        {
            ZodiacSign = lista_zodiaco.get(8);
        }
        if (monthOfYear == 12 && (dayOfMonth >= 22 && dayOfMonth <= 31))
        {
            ZodiacSign = lista_zodiaco.get(9);
        }
        if (monthOfYear == 1 && (dayOfMonth >= 1 && dayOfMonth <= 19))
        {
            ZodiacSign = lista_zodiaco.get(9);
        }
        if (monthOfYear== 1 && (dayOfMonth >= 20 && dayOfMonth <= 31))
        {
            ZodiacSign = lista_zodiaco.get(10);
        }
        if (monthOfYear == 2 && (dayOfMonth >= 1 && dayOfMonth <= 18))
        {
            ZodiacSign = lista_zodiaco.get(10);
        }
        if (monthOfYear== 2 && (dayOfMonth >= 19 && dayOfMonth <= 29))
        {
            ZodiacSign = lista_zodiaco.get(11);
        }
        if (monthOfYear == 3 && (dayOfMonth >= 1 && dayOfMonth <= 20))
        {
            ZodiacSign = lista_zodiaco.get(11);
        }

        return ZodiacSign;
    }

    /**
     * Shuffles the given list in place and returns that same list object. Trace for three items:
     * n=3 picks an index from 0 to 2 and swaps it with index 2, n=2 picks from 0 to 1 and swaps it
     * with index 1, and n=1 stops. A list of size 0 or 1 comes back unchanged.
     */
    public  static ArrayList<String> ShuffleList(ArrayList<String> list) {

        int n = list.size();
        Random random = new Random();
        // shuffle from the end, swapping each position with a random earlier one
        while (n > 1) {
            // nextInt(n) is already below n, so the % n leaves the value as it is. The pick may
            // equal the slot being filled, which leaves that item where it was.
            int change = random.nextInt(n) % n;
            n--;
            String helper = list.get(change);
            list.set(change, list.get(n));
            list.set(n, helper);
        }
        return list;
    }

    /**
     * Upper-cases only the first character and keeps the rest as it is, so "ciao" becomes "Ciao".
     * An empty string throws StringIndexOutOfBoundsException at charAt(0).
     */
    public static String firstCharToUpper(String s) {
        String primoChar = Character.toString(Character.toUpperCase(s.charAt(0)));
        return primoChar+s.substring(1);
    }

    /**
     * Returns the index of the first '(', the index of the first ')' and the length from one to
     * the other, inclusive; "ab(cd)e" gives 2, 5 and 4. A missing bracket puts -1 in its slot and
     * the length is still computed from it, so no '(' with ')' at index 5 gives a length of 7.
     */
    static int[] trovaIndiciParentesi(String parola){

        int[] indici = new int[3];
        int indice_aperta =parola.indexOf('(');
        int indice_chiusa =parola.indexOf(')');
        indici[0] = indice_aperta;
        indici[1] = indice_chiusa;
        indici[2] = indice_chiusa - indice_aperta+1;
        return indici;

    }

    /**
     * Tries SimpleDateFormat patterns one after another and returns the first that parses, or null
     * if all fail. Month names follow the default locale. The numeric patterns that another
     * pattern follows are strict, so a day or month out of range fails there instead of rolling
     * over, and the next pattern is tried. The trim applies only to text with no space in it.
     */
    public static Date trasformaStringaInData(String tt,boolean con_cultura){

        // parse(String) succeeds when the start of the text fits the pattern, and any text after
        // the date is ignored.
        Date dob = null;
        String d = tt.trim(); // Input String
        // Spaces become dashes so that "12 March 2020" reaches the dash patterns as
        // "12-March-2020". A double space is replaced first, so it turns into one dash rather than
        // two.
        if(tt.contains(" ")){
            tt = tt.replace("  ", "-");
            tt = tt.replace(" ", "-");
            d = tt;

        }

        if(con_cultura==true){
            // The non-English order is dd-MMM-yyyy, strict MM-dd-yyyy, dd-MMMM-yy, strict
            // dd/MM/yyyy and last a lenient yyyy/MM/dd. "25-12-2020" fails the strict MM-dd-yyyy
            // because 25 is not a month.
            if(SplashScreen.id_cultura.contains("en")==false){

                try {
                    dob = new SimpleDateFormat("dd-MMM-yyyy").parse(d);
                } catch (ParseException e) {

                }

                if(dob==null){
                    try {
                        dob = new SimpleDateFormat("dd-MMM-yyyy").parse(d);
                    } catch (ParseException e) {

                    }
                }
                if(dob==null){
                    try {
                        dob = formatoRigoroso("MM-dd-yyyy").parse(d);
                    } catch (ParseException e) {

                    }
                }
                if(dob==null){
                    try {
                        // With yy, a two-digit year is placed in a century window around the
                        // current date, while a year of three or more digits is taken literally.
                        dob = new SimpleDateFormat("dd-MMMM-yy").parse(d);
                    } catch (ParseException e) {

                    }
                }
                if(dob==null){
                    try {
                        dob = formatoRigoroso("dd/MM/yyyy").parse(d);
                    } catch (ParseException e) {

                    }
                }
                if(dob!=null){
                    return dob;
                } else {
                    try {
                        // This last try is lenient, so an out-of-range field rolls over:
                        // "2020/02/30" fails every earlier pattern and gives 1 March 2020 here.
                        return new SimpleDateFormat("yyyy/MM/dd").parse(d);
                    } catch (ParseException e) {
                        return null;
                    }
                }

            } else {

                // The English order tries strict month-first MM/dd/yyyy before the text patterns,
                // so "03/04/2020" reads as 4 March. "25/12/2020" fails that step and every text
                // pattern, and the lenient dd/MM/yyyy at the end reads it as 25 December.
                try {
                    dob = formatoRigoroso("MM/dd/yyyy").parse(d);
                } catch (ParseException e) {

                }
                if(dob==null){
                    try {
                        dob = new SimpleDateFormat("dd-MMM-yyyy").parse(d);
                    } catch (ParseException e) {

                    }
                }
                if(dob==null){
                    try {
                        dob = new SimpleDateFormat("dd-MMM-yyyy").parse(d);
                    } catch (ParseException e) {

                    }
                }
                if(dob==null){
                    try {
                        dob = new SimpleDateFormat("dd-MMMM-yy").parse(d);
                    } catch (ParseException e) {

                    }
                }
                if(dob!=null){
                    return dob;
                } else {

                    try {
                        SimpleDateFormat display = new SimpleDateFormat("dd/MM/yyyy");
                        return display.parse(d);
                    } catch (ParseException e) {
                        return null;
                    }
                }

            }
        } else {

            // Without culture, the day-first text patterns come first, then strict dd/MM/yyyy,
            // lenient MM/dd/yyyy and lenient yyyy-MM-dd. "12/25/2020" fails the strict dd/MM/yyyy
            // because 25 is not a month, and MM/dd/yyyy then reads it as 25 December 2020.
            try {
                dob = new SimpleDateFormat("dd-MMM-yyyy").parse(d);
            } catch (ParseException e) {

            }
            if(dob==null){
                try {
                    dob = new SimpleDateFormat("dd-MMM-yyyy").parse(d);
                } catch (ParseException e) {

                }
            }
            if(dob==null){
                try {
                    dob = new SimpleDateFormat("dd-MMMM-yy").parse(d);
                } catch (ParseException e) {

                }
            }
            if(dob==null){
                try {
                    dob = formatoRigoroso("dd/MM/yyyy").parse(d);
                } catch (ParseException e) {

                }
            }
            if(dob==null){
                try {
                    dob = new SimpleDateFormat("MM/dd/yyyy").parse(d);
                } catch (ParseException e) {

                }
            }
            if(dob!=null){
                return dob;
            } else {
                try {
                    return new SimpleDateFormat("yyyy-MM-dd").parse(d);
                } catch (ParseException e) {
                    return null;
                }
            }

        }

    }

    /** A non-lenient parser: "25/12/2020" read as MM/dd/yyyy fails instead of giving January 2022. */
    private static SimpleDateFormat formatoRigoroso(String schema){
        SimpleDateFormat formato = new SimpleDateFormat(schema);
        // setLenient(false) makes parse reject values outside a field's range. A new formatter is
        // built on each call, so no SimpleDateFormat instance is shared between calls.
        formato.setLenient(false);
        return formato;
    }

    /**
     * Returns the first month name or abbreviation found in dt when lang is "it" or "en", or ""
     * when none is found. Matching is case-sensitive, so "Marzo" returns "Marzo" while "marzo"
     * returns "". A word boundary is required only at the start, so the match can be the front of
     * a longer word. For any other lang the pattern stays empty, matches at position 0 and returns
     * "".
     */
    public static String findMonth(String dt, String lang){
        String regex = "";

        Pattern p ;
        if (lang.equals("it")) {
            regex = "\\b(?:Gen(?:naio)?|Feb(?:raio)?|Mar(?:zo)?|Apr(?:ile)?|Mag(?:gio)?|Giu(?:gno)?|Lug(?:lio)?|Ago(?:sto)?|Set(?:tembre)?|Ott(?:obre)?|Nov(?:embre)?|Dic(?:embre)?)";

        } else {
            if (lang.equals("en")) {
                regex = "\\b(?:Jan(?:uary)?|Feb(?:ruary)?|Mar(?:ch)?|Apr(?:il)?|May|Jun(?:e)?|Jul(?:y)?|Aug(?:ost)?|Sep(?:tember)?|Oct(?:tober)?|Nov(?:ember)?|Dec(?:ember)?)";

            }
        }

        p = Pattern.compile(regex);

        Matcher m = p.matcher(dt);

        return m.find() ? m.group() : "";
    }

    /**
     * Returns the first run of three or four digits, or "" if there is none. In "12/05/2020" the
     * runs 12 and 05 are too short, so "2020" is returned; a run such as 123456 gives its first
     * four digits.
     */
    public static String findYear(String dt){
        String anno="";

        String regex = "\\d{3,4}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(dt);
        if (m.find()) anno = m.group();
        return anno;

    }

    /**
     * Returns the first one or two digits in dt, or "" if there are none, whatever their position:
     * "12 March 2020" gives "12" but "2020-05-12" gives "20".
     */
    public static String findDay(String dt){
        String giorno="";

        String regex = "\\d{1,2}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(dt);
        if (m.find()) giorno = m.group();
        return giorno;

    }


    /**
     * Tries four patterns in turn and returns the first match of the first pattern that matches
     * anywhere in dt, or "" if none does. In every pattern the dot stands for any single
     * character, so '/', '-', '.' or a space all work as separators. Example: "born 12/05/2020"
     * fails the first pattern, which needs more fields after a four-digit run, and the second,
     * which needs a four-digit year after the middle word. The third then matches it as
     * "12/05/2020".
     */
    public static String findDate(String dt,String lang){
        String datazione =  "";
        String regex = "";
        Pattern dateOnly;
        try {
            // First pattern: a year-first date such as "2020-05-12", allowing one extra leading
            // digit.
            regex = "[0123456789]?\\d{4}.[0123]?\\d.\\d{2}";
            dateOnly = Pattern.compile(regex);

            // Second pattern: a day, a word such as a month name, and a four-digit year, as in "12
            // March 2020"; \w also accepts digits and underscores.
            regex = "\\d{1,2}.\\w{3,15}.\\d{4}";
            Pattern dateOnly2  = Pattern.compile(regex);

            regex = "\\d{1,2}.\\d{1,2}.\\d{4}";
            Pattern dateOnly3  = Pattern.compile(regex);

            // Fourth and loosest pattern: any three groups of one to four digits.
            regex = "\\d{1,4}.\\d{1,4}.\\d{1,4}";
            Pattern dateOnly4  = Pattern.compile(regex);

            Matcher dateMatcher;
            Boolean trovato = false;
            dateMatcher = dateOnly.matcher(dt);
            if (dateMatcher.find()) {
                datazione = dateMatcher.group();
                trovato=true;
            } else {

                dateMatcher = dateOnly2.matcher(dt);
            }
            // & evaluates find() even when trovato is already true, so a matcher that has already
            // matched is moved on again. The result does not change, because each assignment also
            // needs trovato to be false, and the else branch then moves on to the next pattern.
            if (dateMatcher.find() & trovato==false ) {
                datazione = dateMatcher.group();
                trovato=true;
            } else {
                dateMatcher = dateOnly3.matcher(dt);
            }
            if (dateMatcher.find() & trovato==false ) {
                datazione = dateMatcher.group();
                trovato=true;
            } else {
                dateMatcher = dateOnly4.matcher(dt);
            }
            if (dateMatcher.find() & trovato==false) {
                datazione = dateMatcher.group();
            }

        } catch (Exception ex){
            datazione =  "";
        }


        return datazione;
    }

    /**
     * Replaces each comma, semicolon, question mark and full stop with a space and trims the ends.
     * Inner spaces are not merged, so "Hi, you?" becomes "Hi  you" with two spaces.
     */
    public static String removeUselessChars(String txt){
        String ris = "";

        ris = txt.replace(",", " ")
                .replace(";", " ")
                .replace("?", " ")
                .replace(".", " ")
                .trim();

        return ris;
    }

    /**
     * Reads the string resource through MainActivity.context, drops every '[' and ']', and splits
     * on '|'. "[Title|Body]" gives {"Title", "Body"}; split drops trailing empty parts, so
     * "Title|" gives a single element.
     */
    public static String[] getContenutoPresentazione(String chiave){
        String valore = getValoreDaChiaveRisorsaFile(chiave, MainActivity.context);
        return valore.replace("[", "").replace("]", "").split("\\|");
    }

    /**
     * Builds numSlide slides from the resources chiave_1 to chiave_numSlide. Part 0 goes to
     * sottoTitoloSlide, part 1 goes to testo, and every slide gets the same titoloSlide; a
     * numSlide of 0 or less gives an empty list. Each resource needs a '|' with text after it, or
     * reading part 1 throws ArrayIndexOutOfBoundsException, and each one is read and split twice.
     */
    public static ArrayList<Slide> getSlidePresentazione(String chiave, int numSlide, int i1, String titoloSlide){
        ArrayList<Slide> lista_slide = new ArrayList<Slide>();
        for (int i = 1; i <= numSlide; i++) {
            Slide slide = new Slide();
            slide.sottoTitoloSlide = getContenutoPresentazione(chiave + "_" + Integer.toString(i))[0];
            slide.titoloSlide = titoloSlide;
            slide.testo = getContenutoPresentazione(chiave + "_" + Integer.toString(i))[1];
            lista_slide.add(slide);
        }
        return lista_slide;
    }

    /**
     * Returns a one-slide list whose text is the named string resource and whose title is the
     * IntroduzionePresentazioni string, with an empty subtitle.
     */
    public static ArrayList<Slide> getSlideIntroduttiva(String chiave){
        ArrayList<Slide> lista_slide = new ArrayList<Slide>();
        Slide slide = new Slide();
        slide.testo = getValoreDaChiaveRisorsaFile(chiave, MainActivity.context);
        slide.titoloSlide = MainActivity.context.getString(R.string.IntroduzionePresentazioni);
        slide.sottoTitoloSlide = "";
        lista_slide.add(slide);
        return lista_slide;
    }

    /**
     * For 1 to 35, slots 0, 1 and 3 are filled and slot 2 is "". Slot 4 is always null, and any
     * other number leaves all five slots null.
     */
    public static String[] getDatiImmagine(int numero){
        String[] dati = new String[5];
        // Several numbers repeat the same entry, and slot 1 holds the same text in every case.
        // Values come back exactly as written, including the trailing space on some slot 0 names.
        switch (numero) {
            case 1:
                dati[0] = "Photographer A";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_a_info";
                break;
            case 2:
                dati[0] = "Photographer B";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_b_info";
                break;
            case 3:
                dati[0] = "Photographer C";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 4:
                dati[0] = "Photographer C ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 5:
                dati[0] = "Photographer D";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_d_info";
                break;
            case 6:
                dati[0] = "Photographer C ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 7:
                dati[0] = "Photographer C ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 8:
                dati[0] = "Photographer C ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 9:
                dati[0] = "Photographer E ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_e_info";
                break;
            case 10:
                dati[0] = "Photo Studio F";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_f_info";
                break;
            case 11:
                dati[0] = "Photo Studio F";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_f_info";
                break;
            case 12:
                dati[0] = "Photo Studio F";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_f_info";
                break;
            case 13:
                dati[0] = "Photo Studio F";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_f_info";
                break;
            case 14:
                dati[0] = "Photographer C";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 15:
                dati[0] = "Photographer G";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_g_info";
                break;
            case 16:
                dati[0] = "Photographer H";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_h_info";
                break;
            case 17:
                dati[0] = "Photographer I";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_i_info";
                break;
            case 18:
                dati[0] = "Photographer J";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_j_info";
                break;
            case 19:
                dati[0] = "Photographer K";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_k_info";
                break;
            case 20:
                dati[0] = "Photographer L";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_l_info";
                break;
            case 21:
                dati[0] = "Photographer M";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_m_info";
                break;
            case 22:
                dati[0] = "Photographer N";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_n_info";
                break;
            case 23:
                dati[0] = "Photographer O";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_o_info";
                break;
            case 24:
                dati[0] = "Photographer C";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 25:
                dati[0] = "Photographer C";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 26:
                dati[0] = "Photographer C";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 27:
                dati[0] = "Photographer C";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_c_info";
                break;
            case 28:
                dati[0] = "Photographer P";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_p_info";
                break;
            case 29:
                dati[0] = "Photographer  Q";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_q_info";
                break;
            case 30:
                dati[0] = "Photographer R";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_r_info";
                break;
            case 31:
                dati[0] = "Photographer S";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_s_info";
                break;
            case 32:
                dati[0] = "Photographer T ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_t_info";
                break;
            case 33:
                dati[0] = "Photographer S ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_s_info";
                break;
            case 34:
                dati[0] = "Photographer U ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_u_info";
                break;
            case 35:
                dati[0] = "Photographer V ";
                dati[1] = "Dreamstime.com";
                dati[2] = "";
                dati[3] = "http://www.dreamstime.com/photographer_v_info";
                break;
            default:
                break;
        }
        return dati;
    }

    /**
     * Reads the named string resource and, when it has a ':' followed by text, keeps only the part
     * between the first and second ':'. It then splits on ';' and trims each value, so "Colori:
     * rosso; verde" gives ["rosso", "verde"]. Without a ';' the single value is added untrimmed,
     * so "Colori: rosso" gives [" rosso"], and a missing key throws from getString.
     */
    public static ArrayList<String> getValoriDaRisorsaFile(String chiave){
        ArrayList<String> lista = new ArrayList<String>();
        int id = MainActivity.context.getResources().getIdentifier(
                chiave, "string", MainActivity.context.getPackageName());
        String valore = MainActivity.context.getString(id);
        // the values follow the first ':' when present
        if(valore.contains(":")){
            String[] parti = valore.split(":");
            // A value ending in ':' splits into one part, because split drops the trailing empty
            // string, so that value is kept whole, colon included.
            if(parti.length > 1){
                valore = parti[1];
            }
        }
        if(valore.contains(";")){
            String[] valori = valore.split(";");
            for (int i = 0; i < valori.length; i++) {
                lista.add(valori[i].trim());
            }
        } else {
            lista.add(valore);
        }
        return lista;
    }

    public static String getOraSolare(String data){
        return "";
    }

    /**
     * Returns a fixed string rather than reading the version of the installed package.
     */
    public static String getVersionName(){
        return "1.0.3";
    }

    /**
     * Offers three tag strippers: one scans for literal angle brackets, and the other two remove
     * HTML-escaped tags written as &lt;…&gt;.
     */
    public static class HtmlRemoval {

        /**
         * Compiled once when the class loads and reused by StripTagsRegexCompiled; a Pattern can
         * be shared between threads, and each call makes its own Matcher.
         */
        static Pattern _htmlRegex = Pattern.compile("&lt;.*?&gt;");

        /**
         * Copies every character outside <…> into a buffer the size of the input, which the output
         * can never exceed; "a<b>c</b>" gives "ac". A '>' with no '<' before it is dropped as
         * well, and an unclosed '<' drops everything after it.
         */
        public static String StripTagsCharArray(String source) {
            char[] array = new char[source.length()];
            int arrayIndex = 0;
            boolean inside = false;

            for (int i = 0; i < source.length(); i++) {
                char let = source.charAt(i);
                if (let == '<') {
                    inside = true;
                    continue;
                }
                if (let == '>') {
                    inside = false;
                    continue;
                }
                if (!inside) {
                    array[arrayIndex] = let;
                    arrayIndex++;
                }
            }
            return new String(array, 0, arrayIndex);
        }


        /**
         * Removes each escaped tag by the shortest match from &lt; to the next &gt;, leaving
         * literal < and > untouched. The dot does not match a line break, so a tag split across
         * lines stays. The pattern is compiled on every call, and the result is the same as
         * StripTagsRegexCompiled.
         */
        public static String StripTagsRegex(String source) {
            return Pattern.compile("&lt;.*?&gt;").matcher(source).replaceAll("");

        }

        public static String StripTagsRegexCompiled(String source) {
            return _htmlRegex.matcher(source).replaceAll("");

        }

    }

}
