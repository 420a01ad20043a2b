/*
 * Tests a Syn_kxl window from end to end: one window opened before all tests is shared by every
 * test and disposed after them. GUI tests set the text area and click buttons, and one checks the
 * READ.PHO file written in the working directory. The helper tests drive MyString rewriting,
 * toSamba conversion and StringToM phone output, reading pitches from the produced lines.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Opens a real Syn_kxl window: needs a display (xvfb-run where there is none).
class Syn_kxlTest
{
   /**
    * One instance for all tests, so text-area contents carry over; each GUI test sets poleTxt
    * itself before clicking.
    */
   static Syn_kxl okno;

   @BeforeAll
   static void open() { okno = new Syn_kxl(new String[0]); }

   @AfterAll
   static void close() { okno.dispose(); }

   static String samba( String tekst )
   {
    MyString st = new MyString(tekst);
    // toSamba changes st in place, and the result is read back from st.txt.
    okno.toSamba(st);
    return st.txt;
   }

   static StringToM stringToM( String tekst ) throws Exception
   {
    // Read by reflection, so renaming this field or changing its type fails at run time, not at
    // compile time.
    Field f = Syn_kxl.class.getDeclaredField("gloski");
    f.setAccessible(true);
    return new StringToM(tekst, (String[][]) f.get(okno));
   }

   static int[] pitches( String tekst ) throws Exception
   {
    // Skips pause lines starting with "_" and parses the last token, e.g. "a 92 0 215" gives 215;
    // lastIndexOf also copes with the double space in "l 63  0 211".
    return stringToM(tekst).tekstMBROLE.lines().filter(l -> !l.startsWith("_"))
     .mapToInt(l -> Integer.parseInt(l.substring(l.lastIndexOf(' ')+1))).toArray();
   }

   @Test
   void readWritesPhoFile() throws Exception
   {
    // Deleting first keeps a leftover file from an earlier run from passing the check.
    Files.deleteIfExists(Path.of("READ.PHO"));
    okno.poleTxt.setText("Ala ma kota.");
    okno.read.doClick();
    // The trailing empty element makes the expected file end with CRLF.
    assertEquals(String.join("\r\n", "_ 50", "a 92 0 215", "l 63  0 211", "a 92 0 206",
     "m 65 0 202", "a 92 0 197", "k 63 0 211", "o 92 0 223", "t 56 0 203", "a 92 0 180", "_ 50", ""),
     Files.readString(Path.of("READ.PHO")));
   }

   @Test
   void clearEmptiesTextArea()
   {
    okno.poleTxt.setText("Ala ma kota.");
    okno.clear.doClick();
    assertEquals("", okno.poleTxt.getText());
   }

   @Test
   void replaceSkipsRewrittenTextHardReplaceDoesNot()
   {
    MyString st = new MyString("AB");
    // The expected results imply lowercasing: "ab" becomes "bb", the next call rewrites only the
    // untouched b to give "bc", and hardReplace ignores that mark.
    st.replace("a", "b");
    st.replace("b", "c");
    assertEquals("bc", st.txt);
    st.hardReplace("b", "d");
    assertEquals("dc", st.txt);
   }

   @Test
   void voicelessVoicedBeforeVoicedButNotBeforeRNJZInsideWord()
   {
    // ś before voiced b becomes z', while k before r or n and t before rz keep their voicing.
    assertEquals("proz'ba", samba("prośba"));
    assertEquals("krova", samba("krowa"));
    assertEquals("okno", samba("okno"));
    assertEquals("pjes", samba("pies"));
    assertEquals("tZI", samba("trzy"));
    assertEquals("bIlis'mI", samba("byliśmy"));
   }

   @Test
   void rewritingResumesAfterSkippedMatchAndReachesTextEnd()
   {
    MyString st = new MyString("xa");
    // "aa" has its first a marked, so only the last a, at the end of the text, becomes bbb.
    st.replace("x", "a");
    st.replace("a", "bbb");
    assertEquals("abbb", st.txt);
    st = new MyString("xbab");
    st.replace("x", "a");
    st.replace(null, "b", "a", "ccc");
    assertEquals("abcccb", st.txt);
    st = new MyString("trtb");
    // The t followed by r is kept and the t before b is rewritten.
    st.hardReplace(null, null, "t", "ttt", new String[0], new String[]{"r"});
    assertEquals("trtttb", st.txt);
    st = new MyString("kot");
    st.hardReplace("t", "");
    assertEquals("ko", st.txt);
    st = new MyString("bt");
    st.hardReplace("b", null, "t", "d", new String[0], new String[]{"r"});
    assertEquals("bd", st.txt);
    st = new MyString("tb");
    st.hardReplace(null, "b", "t", "d", null, new String[]{"r"});
    assertEquals("db", st.txt);
   }

   @Test
   void cutBetweenDropsOnlyBetweenPair()
   {
    MyString st = new MyString("bwk jwa");
    // Only the w lying between b and k is dropped; the w in "jwa" stays.
    st.cutBetween(new String[]{"b","k"}, new String[]{"w"});
    assertEquals("bk jwa", st.txt);
   }

   @Test
   void divideTokensAndMissingTerminatorIsStatement() throws Exception
   {
    StringToM s = stringToM("to.");
    assertArrayEquals(new String[][]{{"tSI"," ","to","?"},{""," ","ala",",",""," ","ma","."}},
     s.divide("tSI to? ala, ma."));
    // A missing terminator gives the same output as a full stop.
    assertEquals(stringToM("ala ma kota.").tekstMBROLE, stringToM("ala ma kota").tekstMBROLE);
   }

   @Test
   void intonationCurves() throws Exception
   {
    int[] pyt = pitches("to jest pjes?");
    assertTrue(pyt[pyt.length-1] > pyt[0]);
    int[] ozn = pitches("to jest pjes.");
    assertTrue(ozn[ozn.length-1] < ozn[0]);
    int[] wzm = pitches("ala [kota] ma."), zwykle = pitches("ala kota ma.");
    // Indices 3 to 6 are the phones of "kota", after the three of "ala".
    for ( int i=3; i<7; i++ )
     assertTrue(wzm[i] > zwykle[i], "kota, symbol "+i);
    assertEquals(wzm[0], zwykle[0]);
   }

   @Test
   void getOneSymbolTakesLongest() throws Exception
   {
    StringToM s = stringToM("to.");
    // The longest matching symbol wins: dz' over dz over d.
    assertEquals("dz'", s.getOneSymbol("dz'a", 0)[0]);
    assertEquals("dz", s.getOneSymbol("dza", 0)[0]);
    assertEquals("d", s.getOneSymbol("da", 0)[0]);
    assertEquals("e~", s.getOneSymbol("re~ka", 1)[0]);
   }

   @Test
   void toSambaNasalAndSoftSymbolsAreInGloski() throws Exception
   {
    String tekst = samba("Wąż marznąć.");
    assertEquals("vo~Z marznon'ts.", tekst);
    String pho = stringToM(tekst).tekstMBROLE;
    // Both symbols must appear in the PHO output, which needs them in gloski.
    assertTrue(pho.contains("\no~ 63 0 "), pho);
    assertTrue(pho.contains("\nn' 99 0 "), pho);
   }
}
