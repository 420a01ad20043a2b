/*
 * Turns plain text into an MBROLE-style phoneme listing. The constructor splits the text with
 * divide into sentences of word and separator tokens. toMbrole then walks those tokens, matching
 * each word against the gloski table by longest symbol and writing one line per symbol with a
 * pitch from intonacja, plus "_ 50" pause lines at punctuation. Pitch positions come from
 * countSymbols, which steps through getOneSymbol exactly as the output does, so they line up.
 * toFile writes the string built at construction.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;

class StringToM{

  /**
   * Sentences from divide, each a token array of words and separator characters ending with ".",
   * "?" or "!"; null for empty text.
   */
  String wypowiedz[][]=null;

  /**
   * Rows of {symbol, value}; the value is copied verbatim after the symbol on each output line.
   */
  String gloski[][];
  String tekstMBROLE="";
  /**
   * The curves below are computed from this when the object is created, because field initializers
   * run in order, so changing it later does not rescale them.
   */
  int poziomf=200;

  String separZdan[]={".","?","!"};
  String separWyraz[]={",", " ",";","[","]"};
  /**
   * "," and ";" also split words in divide, but "-", "(" and ")" do not, so those three cause a
   * pause only when one stands alone between spaces, as in "a - b".
   */
  String separWMowa[]={",",";","-","(",")"};

  boolean showMessages=true;

  /**
   * Curves are {position in sentence from 0 to 1, pitch}: declarative falls from 220 to 180.
   */
  double[][] intonacjaOzn={{0, poziomf*1.1},
                           {1, poziomf*0.9}};

  /**
   * Question stays near 200 until 0.8, then rises to 256 at the end.
   */
  double[][] intonacjaPyt={{0, poziomf},
                           {0.8, poziomf*1.01},
                           {0.85, poziomf*1.02},
                           {0.9, poziomf*1.06},
                           {0.95, poziomf*1.15},
                           {1, poziomf*1.28}};

  /**
   * Exclamation starts at 260 and settles to 200 by position 0.2.
   */
  double[][] intonacjaWyk={{0, poziomf*1.3},
                           {0.05, poziomf*1.15},
                           {0.1, poziomf*1.08},
                           {0.15, poziomf*1.03},
                           {0.2, poziomf*1.02},
                           {1, poziomf}};

  /**
   * Multipliers over position within a word, peaking at 0.53: 1.5 for an emphasised word, 1.2
   * otherwise.
   */
  double[][] intonacjaWzmocnienie={{0,1.2},{0.53,1.5},{1,1.2}};
  double[][] intonacjaWyr={{0,1},{0.53,1.2},{1,1}};

  public StringToM(String tekst,String[][] gloski){
    this.gloski=gloski;

    wypowiedz=divide(tekst);

    tekstMBROLE=toMbrole(wypowiedz);
  }

  /**
   * Reads the field wypowiedz rather than its parameter, so the constructor must set that field
   * first.
   */
  public String toMbrole(String[][] zdania){

  String b="";
  b+="_ 50";
  b+='\r';
  b+='\n';

  for(int i=0;wypowiedz!=null&&i<wypowiedz.length;i++){
    for(int j=0;j<wypowiedz[i].length;j++){
      if((separatorZ(wypowiedz[i][j]))||(separatorWMowa(wypowiedz[i][j]))){
        b+="_ 50";
        b+='\r';
        b+='\n';
      }else{
        for(int k=0;k<wypowiedz[i][j].length();k++){
          String[] gloska=getOneSymbol(wypowiedz[i][j],k);
          if(gloska!=null){
            b+=gloska[0];
            b+=" ";
            b+=gloska[1];
            b+=" 0 ";
            b+=intonacja(wypowiedz[i],wypowiedz[i][j],j,k);
            b+='\r';
            b+='\n';
            // Skips the rest of a multi-character symbol so its letters are not matched again.
            k+=gloska[0].length()-1;
          }else{
            // Unmatched spaces and brackets are dropped silently; any other unmatched character
            // prints a warning and is dropped.
            if((showMessages)&&(wypowiedz[i][j].charAt(k)!=' ')&&(wypowiedz[i][j].charAt(k)!='[')&&(wypowiedz[i][j].charAt(k)!=']')){
              System.out.println("jakis blad w teksie..wystapil nie znany symbol");
            }
          }
        }
      }
    }
  }
  return b;
}

public int intonacja(String[] zdanie,String wyraz,int index,int pozycja){
  int intonacja=poziomf;
  // Assuming each letter is one symbol and spaces and punctuation none, in "ala ma kota." at the o
  // of kota (index 4, pozycja 1): 5 symbols before plus 2 gives 7/9 ≈ 0.78, and bliskoWyraz is 2/4
  // = 0.5; the declarative curve gives 188, and times the word multiplier 1.19 that makes 223.
  double bliskoZdanie=(countSymbols(zdanie,index)+countSymbols(wyraz,pozycja+1))/countSymbols(zdanie);
  double bliskoWyraz=countSymbols(wyraz,pozycja+1)/countSymbols(wyraz);

  // An unknown ending keeps poziomf; divide ends each sentence it builds with ".", "?" or "!".
  if(!zdanie[zdanie.length-1].equals(".")){
    if(!zdanie[zdanie.length-1].equals("?")){
      if(!zdanie[zdanie.length-1].equals("!")){
        if(showMessages) System.out.println("ten system nie potrafi rozpoznac tego zdania!");
      }else{

        intonacja=(int)(intonacjaSymbolu(intonacjaWyk,bliskoZdanie));
        // Word-level shaping applies only to words longer than three characters and multiplies the
        // sentence pitch.
        if(wyraz.length()>3){
          if(!wzmocnienie(zdanie,index)){

            intonacja=(int)(intonacja*intonacjaSymbolu(intonacjaWyr,bliskoWyraz));
          }else{

            intonacja=(int)(intonacja*intonacjaSymbolu(intonacjaWzmocnienie,bliskoWyraz));
          }
        }
      }
    }else{

      intonacja=(int)intonacjaSymbolu(intonacjaPyt,bliskoZdanie);
      if(wyraz.length()>3){
        if(!wzmocnienie(zdanie,index)){

          intonacja=(int)(intonacja*intonacjaSymbolu(intonacjaWyr,bliskoWyraz));
        }else{

          intonacja=(int)(intonacja*intonacjaSymbolu(intonacjaWzmocnienie,bliskoWyraz));
        }
      }
    }
  }else{

    intonacja=(int)intonacjaSymbolu(intonacjaOzn,bliskoZdanie);
    if(wyraz.length()>3){
      if(!wzmocnienie(zdanie,index)){

        intonacja=(int)(intonacja*intonacjaSymbolu(intonacjaWyr,bliskoWyraz));
      }else{

        intonacja=(int)(intonacja*intonacjaSymbolu(intonacjaWzmocnienie,bliskoWyraz));
      }
    }
  }
  return intonacja;
}

/**
 * True when the word is enclosed as "[", word, "]"; the index bound leaves room for the closing
 * bracket and the final sentence separator.
 */
public boolean wzmocnienie(String[] zdanie,int index){
  if((index>0)&&(index<zdanie.length-2)){
    if(zdanie[index-1].charAt(0)=='['){
      if(zdanie[index+1].charAt(0)==']'){
        if(showMessages) System.out.println(":: znaleziono wzmocnienie wyrazowe");
        return true;
      }
    }
  }
  return false;
}

/**
 * Linear interpolation. Points must rise in position and span pozycja. At 0 the first point's
 * value is returned, and with fewer than two points the result is 0.
 */
public double intonacjaSymbolu(double[][] krzywa,double pozycja){

  if(krzywa.length>1){// krzywa[][] - punkty {pozycja, wartosc}; miedzy punktami interpolacja liniowa
    int index=1;
    while(index<krzywa.length&&krzywa[index][0]<pozycja){
      index++;
    }
    // aktualnie index w tablicy otacza wartosc pozycja [index-1 ...pozycja ... index]

    double zakres=krzywa[index][0]-krzywa[index-1][0];
    double doKresu=krzywa[index][0]-pozycja;//czesc zakresu od kresu

    // With intonacjaPyt at 0.9 the loop stops at the point 0.9, zakres is 0.05 and doKresu 0,
    // giving 212.
    return (krzywa[index-1][1] + (krzywa[index][1]-krzywa[index-1][1])*((zakres-doKresu)/zakres));// poprzednia wartosc + zakres wartosci * stosunek

  }else{
    return 0.0f;
  }
}

/**
 * Counts symbols with the same longest-match stepping as toMbrole; characters without a symbol add
 * nothing.
 */
public double countSymbols(String wyraz){
  double count=0;
  for(int k=0;k<wyraz.length();k++){
    String[] gloska=getOneSymbol(wyraz,k);
    if(gloska!=null){
      count++;
      k+=gloska[0].length()-1;
    }
  }
  return count;
}

/**
 * Counts symbols starting before dokad; one that starts just before dokad is counted whole even if
 * it extends past it.
 */
public double countSymbols(String wyraz, int dokad){
  double count=0;
  for(int k=0;k<dokad;k++){
    String[] gloska=getOneSymbol(wyraz,k);
    if(gloska!=null){
      count++;
      k+=gloska[0].length()-1;
    }
  }
  return count;
}

public double countSymbols(String[] wyrazy){
  double count=0;
  for(int k=0;k<wyrazy.length;k++){
    count=count+countSymbols(wyrazy[k]);
  }
  return count;
}

/**
 * Sums whole tokens before index dokad; separator tokens add only if gloski has symbols for them.
 */
public double countSymbols(String[] wyrazy, int dokad){
  double count=0;
  for(int k=0;k<dokad;k++){
    count=count+countSymbols(wyrazy[k]);
  }
  return count;
}

/**
 * Returns the longest gloski row matching at pozycja: rows "c" and "cz" on "czy" at 0 give the
 * "cz" row, and a symbol running past the text's end is skipped.
 */
public String[] getOneSymbol(String tekst,int pozycja){
  String[][] pasujace=null;
  String litera="";
  litera+=tekst.charAt(pozycja);
  for(int i=0;i<gloski.length;i++){
    if(gloski[i][0].startsWith(litera)){
      pasujace=add(pasujace,gloski[i]);
    }
  }
  if(pasujace!=null){
    sizeSort(pasujace);

    for(int i=0;i<pasujace.length;i++){
      if(pozycja+pasujace[i][0].length()<=tekst.length()){
        if(tekst.substring(pozycja,pozycja+pasujace[i][0].length()).equals(pasujace[i][0])){
          return pasujace[i];
        }
      }
    }
  }
  return null;
}

/**
 * Every word separator stores the current word even when empty: "a, b." gives ["a", ",", "", " ",
 * "b", "."]. Text not ending in ".", "?" or "!" gets "." appended.
 */
public String[][] divide(String tekst){
  String[][] zdania=null;
  String wyraz="";
  String[] zdanie=null;
  for(int i=0;i<tekst.length();i++){
    if((!separatorZ(""+tekst.charAt(i)))&&(!separatorW(""+tekst.charAt(i)))){
      wyraz+=tekst.charAt(i);
    }else{
      if(separatorW(""+tekst.charAt(i))){
        zdanie=add(zdanie,wyraz);
        zdanie=add(zdanie,""+tekst.charAt(i));
        wyraz="";
      }else{
        zdanie=add(zdanie,wyraz);
        zdanie=add(zdanie,""+tekst.charAt(i));
        zdania=add(zdania,zdanie);
        wyraz="";
        zdanie=null;
      }
    }
  }
  if(!wyraz.equals("")){
    if(showMessages) System.out.println("wypowiedz nie zakonczona poprawnie-uznaje sie za oznajmujaca!");
    zdanie=add(zdanie,wyraz);
    zdanie=add(zdanie,".");
    zdania=add(zdania,zdanie);
  }
  return zdania;
}

/**
 * Gnome sort into descending symbol length: an out-of-order pair is swapped and index steps back
 * to recheck. Equal lengths are never swapped, so ties keep gloski order.
 */
public void sizeSort(String[][] tablica){
  if(tablica.length>1){
    int index=1;
    while(index<tablica.length){
      if((index>0)&&(tablica[index-1][0].length()<tablica[index][0].length())){
        String temp[]=new String[tablica[index-1].length];
        for(int j=0;j<temp.length;j++){
          temp[j]=tablica[index-1][j];
        }
        tablica[index-1]=tablica[index];
        tablica[index]=temp;
        index--;
      }else{
        index++;
      }
    }
  }
}

/**
 * Returns a new array one longer, with element at the end; null counts as empty, so callers must
 * keep the returned array.
 */
public String[] add(String[] tablica,String element){
  String[] wynik=null;

  if(tablica!=null){
    wynik=new String[tablica.length+1];

    for(int i=0;i<tablica.length;i++){
      wynik[i]=tablica[i];
    }
    wynik[tablica.length]=element;
  }else{
    wynik=new String[1];
    wynik[0]=element;
  }
  return wynik;
}

public String[][] add(String[][] tablica,String[] element){
  String[][] wynik=null;
  if(tablica!=null){
    wynik=new String[tablica.length+1][];
    for(int i=0;i<tablica.length;i++){
      wynik[i]=tablica[i];
    }
    wynik[tablica.length]=element;
  }else{
    wynik=new String[1][];
    wynik[0]=element;
  }
  return wynik;
}

public boolean separatorZ(String symbol){
  for(int k=0;k<separZdan.length;k++){
    if(symbol.equals(separZdan[k])){
      return true;
    }
  }
  return false;
}

public boolean separatorW(String symbol){
  for(int k=0;k<separWyraz.length;k++){
    if(symbol.equals(separWyraz[k])){
      return true;
    }
  }
  return false;
}

public boolean separatorWMowa(String symbol){
  for(int k=0;k<separWMowa.length;k++){
    if(symbol.equals(separWMowa[k])){
      return true;
    }
  }
  return false;
}

/**
 * Prints each sentence on its own line with every token between bars, so empty words show as ||.
 */
public void show(){
  if(wypowiedz!=null){
    for(int k=0;k<wypowiedz.length;k++){
      for(int i=0;i<wypowiedz[k].length;i++){
        System.out.print("|"+wypowiedz[k][i]+"|");
      }
      System.out.println();
    }
  }else{
    System.out.println("-=::empty::=-");
  }
}

/**
 * Any failure is reported only as a message, and only when showMessages is set.
 */
public void toFile(String plik){
  try{
  FileWriter fw=new FileWriter(plik);
  BufferedWriter bw=new BufferedWriter(fw);
  bw.write(tekstMBROLE);
  bw.close();
  }catch(Exception e){
    if(showMessages) System.out.println("wystapil blad przy zapisie");
  }
}
}
