/*
 * Shows a fixed-size Swing window with a text area and three buttons; pressing the read button
 * turns the typed Polish text into a phonetic string, writes it to READ.PHO through StringToM with
 * the gloski table, and runs PHOPLAYER.EXE on that file. Phoneme classes are kept as string arrays
 * that toSamba passes as context sets, and the constructor must fill spolgloski before any
 * conversion runs. toSamba works as an ordered series of rewrites: exceptions and digits first,
 * then spelling, then softening before i, then nasal vowels, then voicing assimilation.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

public class Syn_kxl extends JFrame implements ActionListener
{



   /**
    * Vowel set, used as the following context in the softening passes of toSamba.
    */
   private String samogloski[] =
   {"i","e","o","a","u","y","ą","ę"};

   private String dzwieczne[] =
   {"w","j","l","r","N","n'","n","m","z'","Z","z","v",
    "dz'","dZ","dz","g","d","b"};

   private String bezdzwieczne[] =
   {"x","s'","S","s","f","ts'","tS","ts","k","t","p"};

   /**
    * Holds the voiced set followed by the voiceless set; it stays full of nulls until the
    * constructor copies both arrays in.
    */
   private String spolgloski[] =
   new String[dzwieczne.length+bezdzwieczne.length];

   private String trace[] =
   {"x","S","s'","s","f","z'","Z","z","v"};

   private String nosowe[] =
   {"N","n'","n","m"};
   
   private String zwarte_wybuchowe[] =
   {"p","t","k","b","d","g"};

   private String zwarto_trace[] =
   {"ts","tS","ts'","dz'","dZ","dz"};

   private String przymkniete[] =
   {"j","l","ł"};

   private String drzace[] =
   {"r"};

   private String boczne[] =
   {"l"};

   private String tranzjentowe[] =
   {"w","j"};


   /**
    * Each pair is a phoneme symbol and a numeric string; the whole table goes to StringToM
    * together with the phonetic text when READ.PHO is written.
    */
   private String gloski[][] =
   {
   {"i","72"},
   {"e","75"},
   {"o","92"},
   {"a","92"},
   {"u","99"},
   {"I","89"},
   {"o~","63"},
   {"e~","94"},
   {"w","50"},
   {"j","98"},
   {"l","63 "},
   {"r","83"},
   {"N","73"},
   {"n'","99"},
   {"n","50"},
   {"m","65"},
   {"Z","81"},
   {"z'","47"},
   {"z","96"},
   {"v","80"},
   {"dZ","89"},
   {"dz'","72"},
   {"dz","76"},
   {"g","52"},
   {"d","43"},
   {"b","36"},
   // dźwięczne
   {"S","72"},
   {"s'","73"},
   {"s","93"},
   {"x","30"},
   {"tS","89"},
   {"ts'","89"},
   {"ts","64"},
   {"f","54"},
   {"k","63"},
   {"t","56"},
   {"p","40"},
   // bezdźwięczne

   };


   JButton clear, read, exit;
   JTextArea poleTxt;

   /**
    * The conversion changes the MyString wrapper in place and prints the result to the console.
    * The method then blocks until the player exits, and a failure to start or wait only prints a
    * console message.
    */
   public void toMbrole( String str )
   {
    MyString st = new MyString(str);

    toSamba(st);
    System.out.println(st.txt);
    new StringToM(st.txt,gloski).toFile("READ.PHO");

    try
    {
     Process p = Runtime.getRuntime().exec
     (new String[]{"PHOPLAYER.EXE","DATABASE=pl1","READ.PHO"} );
     p.waitFor();
    }
    catch (Exception e)
    {
     System.out.println ("nie udalo sie uruchomic programu PHOPLAYER.EXE");
    }
   }



  // zamiana tekstu na zapis fonetyczny
  public void toSamba ( MyString st )
   {
   // Whole-word exceptions are rewritten first, so the general letter rules below see text that is
   // already phonetic.
   st.replace( "dania","dan'a");
   st.replace( "marznąć","marznon'ts");
   
   st.replace( "auto","awto" );
   st.replace( "rzadszy", "Zat_SI" );
   st.replace( "odzew", "od_zef" );
   // Each digit becomes its spoken word, so "7" is read as "s'edem".
   st.replace
   (
   new String[]{"0","1","2","3","4","5","6","7","8","9"},
   new String[]{"zero", "jeden", "dva", "tZI", "tSterI", "pje~ts'", "ses'ts'", "s'edem", "os'em", "dz'eviets'"}
   );
   // Only y, ó, ch and h actually change here, because e, a and o map to themselves.
   st.replace( new String[]
   {"y","e","a","o","ó","ch","h"},
   new String[]
   {"I","e","a" ,"o","u","x","x" });
   st.replace( new String[]
   {"rz","cz","sz","si","zi","ni","ci","dzi","dź","dż","ć","c",
   "ż","ź","ś"},
   new String[]
   {"Z", "tS","S", "s'", "z'","n'","ts'","dz'","dz'","dZ", "ts'","ts", "Z", "z'","s'"});
   // From here on, calls pass two context sets and then the text and its replacement, with null
   // where one side has no set.
   st.replace(
   null,
   spolgloski,
   "i", "i");
   st.replace(
   zwarte_wybuchowe,
   samogloski,
   "i", "j");
   st.replace(
   zwarto_trace,
   samogloski,
   "i", "j");
   st.replace(
   new String [] {"m","f","v","x","l","r"},
   samogloski,
   "i", "j");
   st.replace(
   null,
   new String[]{" ",",","."},
   "i","i");
   st.replace(
   zwarte_wybuchowe,
   samogloski,
   "ii", "ji");
   st.replace(
   zwarto_trace,
   samogloski,
   "ii", "ji");
   st.replace(
   new String [] {"m","f","v","l","r","ch"},
   samogloski,
   "ii", "ji");
   // Word-final nasals come first. After that, ę becomes em before b or p, en' before ts' or dz',
   // en before t, d or the affricates, eN' before k or g, and plain e before l or w; ą follows the
   // same pattern.
   st.replace(
   null,
   new String[]{" ",",",".",""},
   "ę","e~");
   st.replace(
   null,
   new String[]{" ",",",".",""},
   "ą","o~");
   st.replace(
   null,
   new String[]{"b","p"},
   "ę","em");
   st.replace(
   null,
   new String[]{"b","p"},
   "ą","om");
   st.replace(
   null,
   new String[]{"ts'","dz'"},
   "ę","en'");
   st.replace(
   null,
   new String[]{"ts'","dz'"},
   "ą","on'");
   st.replace(
   null,
   new String[]{"t","d","ts","tS","dz","dZ"},
   "ę","en");
   st.replace(
   null,
   new String[]{"t","d","ts","tS","dz","dZ"},
   "ą","on");
   st.replace(
   null,
   new String[]{"k","g"},
   "ę","eN'");
   st.replace(
   null,
   new String[]{"k","g"},
   "ą","oN'");

   st.replace(
   null,
   new String[]{"l","w"},
   "ę","e");
   st.replace(
   null,
   new String[]{"l","w"},
   "ą","o");

   // This pass runs after the nasal passes, so w still means the written letter there; ł only
   // turns into w at this point.
   st.replace(
   new String [] {"w","ł","ń"},
   new String [] {"v","w","n'"});

   st.cutBetween(spolgloski, new String[]{"j","l","w"});


   


   // Devoicing: a voiced obstruent before a voiceless consonant becomes its voiceless pair, so "b"
   // before "k" becomes "p". The next call repeats this with a trailing space, across word
   // boundaries.
   st.hardReplace(
   null,
   bezdzwieczne,
   new String [] {"b","d","g","dz","dz'","dZ","v","z","z'","Z"},
   new String [] {"p","t","k","ts","ts'","tS","f", "s","s'", "S"},
   null, null );

   st.hardReplace(
   null,
   bezdzwieczne,
   new String [] {"b ","d ","g ","dz ","dz' ","dZ ","v ","z ","z' ","Z "},
   new String [] {"p ","t ","k ","ts ","ts' ","tS ","f ", "s ","s' ", "S "},
   null, null );


   // The opposite direction: a voiceless obstruent before a voiced consonant becomes voiced. This
   // call also passes two further arrays.
   st.hardReplace(
   null,
   dzwieczne,
   new String [] {"p","t","k","ts","ts'","tS","f", "s","s'", "S"},
   new String [] {"b","d","g","dz","dz'","dZ","v", "z","z'", "Z"},
   new String [] {"mI"},
   new String [] {"r","n","j","Z"} );


   // The voiceless set is now the first context, so v after a voiceless consonant becomes f.
   st.hardReplace(
   bezdzwieczne, null,
   new String [] {"v","rz"},
   new String [] {"f", "S"},
   null, null );

   st.hardReplace( new String[]{ "dZ" }, new String[]{"tSS"} );




   }



   public static void main( String[] args )
   {
    new Syn_kxl(args);
   }

   /**
    * The source is compared by reference with each button, and reading needs the text area to
    * exist.
    */
   public void actionPerformed ( ActionEvent ae )
      {
      Object target = ae.getSource();
      if ( target==read && poleTxt!=null )
       {
        toMbrole(poleTxt.getText());
       }
      if ( target==clear )
       {
        poleTxt.setText("");
       }
       if ( target==exit )
        System.exit(0);
      }

   int widSizeW=700;
   int widSizeH=150;

   /**
    * args is ignored. The consonant array is filled before the window is shown, so toSamba never
    * sees null entries in spolgloski.
    */
   public Syn_kxl(String[] args)
    {
      super("Symtezator mowy by NvP");

      for ( int i=0; i<dzwieczne.length; i++ )
       spolgloski[i] = dzwieczne[i];
      for ( int i=dzwieczne.length; i<spolgloski.length; i++ )
       spolgloski[i] = bezdzwieczne[i-dzwieczne.length];

      setSize( widSizeW, widSizeH );
      setDefaultCloseOperation(EXIT_ON_CLOSE);
      poleTxt = new JTextArea( 4,60 );
      read = new JButton("Czytaj");
      clear = new JButton("Wyczysc pole txt");
      exit = new JButton("Exit!");
      Container c = getContentPane();
      c.setLayout(new FlowLayout());
      c.add ( poleTxt );
      c.add ( read );
      c.add ( clear );
      c.add ( exit );
      read.addActionListener(this);
      clear.addActionListener(this);
      exit.addActionListener(this);
      setResizable(false);
      setVisible(true);

    }

}
