/**
 * Holds a lowercased text and rewrites it through chains of substring replacements, keeping a
 * per-character flag array, correction, aligned with txt. Every replacement marks its inserted
 * characters true. The replace methods skip matches that overlap a true flag, so text produced by
 * an earlier rule is not rewritten by a later one, while hardReplace and cutBetween ignore the
 * flags. The array overloads expand lists of contexts and from/to pairs into calls to the
 * single-string methods, so the order of rules and calls decides the result. czyWyjatek and its
 * helpers decide whether a context replacement goes ahead, based on what follows the match.
 */
class MyString{
  /**
   * Lowercased in the constructor, and all matching runs on this copy, so rule strings need
   * lowercase letters to match.
   */
  String txt;
  // true dla znakow juz zamienionych - replace ich nie rusza
  boolean[] correction;

  /**
   * Flags start false, so the first rules may rewrite any character.
   */
  public MyString(String tekst){
    txt=tekst.toLowerCase();
    correction=new boolean[tekst.length()];
    for(int i=0;i<correction.length;i++){
      correction[i]=false;
    }
  }

  /**
   * Removes each after string that sits between two before strings, trying every ordered pair (i,
   * j) with every after; e.g. before {"a","o"}, after {"j"} turns "aja" into "aa" and "oja" into
   * "oa". Being hardReplace, it ignores the flags and then sets them on the result.
   */
  public void cutBetween(String[] before,String[] after){
    for(int i=0;i<before.length;i++){
      for(int j=0;j<before.length;j++){
        for(int k=0;k<after.length;k++){
          hardReplace(before[i]+after[k]+before[j],before[i]+before[j]);

        }
      }
    }
  }

  /**
   * Replaces every occurrence whatever the flags, rebuilding correction so it keeps txt's length:
   * flags before the match are copied, the inserted characters are set true, and the tail is
   * shifted by roznica (to length minus from length, negative when the text shrinks).
   */
  public void hardReplace(String from,String to){
    int pos=txt.indexOf(from,0);
    int roznica=to.length()-from.length();

    while(pos!=-1){
      boolean[] nowecorrection=new boolean[correction.length+roznica];
      String newTxt=txt.substring(0,pos)+to+txt.substring(pos+from.length(),txt.length());

      // Copies the flags before pos.
      for(int j=0;j<pos;j++){
        nowecorrection[j]=correction[j];
      }
      for(int j=0;j<to.length();j++){
        nowecorrection[pos+j]=true;
      }
      for(int j=pos+from.length();j<correction.length;j++){
        nowecorrection[j+roznica]=correction[j];
      }
      correction=nowecorrection;
      txt=newTxt;
      // Searching resumes after the inserted text, so a to that contains from (e.g. "a" to "aa")
      // is not matched again and the loop ends.
      pos=txt.indexOf(from,pos+to.length());
    }
  }

  /**
   * Pairs run in order, each over the whole text; mismatched lengths print a message and change
   * nothing.
   */
  public void hardReplace(String[] from,String[] to){
    if(from.length==to.length){
      for(int i=0;i<to.length;i++){
        hardReplace(from[i],to[i]);
      }
    }else{
      System.out.println("nie rowna ilosc co i na");
    }
  }

  /**
   * Replaces from only where it sits between the given context strings, with null meaning no
   * context on that side; the context characters stay unchanged and keep their flags. A match is
   * skipped when czyWyjatek finds an exception string starting right after from.
   */
  public void hardReplace(String before,String after,String from,String to,String[] exceptionBefore,String[] exceptionAfter){
    int pos;
    if(before==null&&after==null){
      pos=txt.indexOf(from,0);
    }else{
      String pattern=null;
      if(before==null){
        pattern=from+after;
      }else{
        if(after==null){
          pattern=before+from;
        }else{
          pattern=before+from+after;
        }
      }
      // pos points at the start of the context; beforeLength below shifts it onto from.
      pos=txt.indexOf(pattern,0);
    }
    int roznica=to.length()-from.length();
    while(pos!=-1){
      boolean correct=true;
      int beforeLength=0;
      if(before!=null){
        beforeLength=before.length();
      }
      // Both exception lists null means no check; otherwise the tested position is the first
      // character after from, e.g. before "s", from "z", match at pos 4 checks index 6.
      if((exceptionBefore==null)&&(exceptionAfter==null)||(!czyWyjatek(pos+beforeLength+from.length(),exceptionBefore,exceptionAfter))){
        boolean[] nowecorrection=new boolean[correction.length+roznica];
        String newTxt=txt.substring(0,pos+beforeLength)+to+txt.substring(pos+beforeLength+from.length(),txt.length());

        for(int j=0;j<pos+beforeLength;j++){
          nowecorrection[j]=correction[j];
        }
        for(int j=0;j<to.length();j++){
          nowecorrection[pos+beforeLength+j]=true;
        }
        for(int j=pos+beforeLength+from.length();j<correction.length;j++){
          nowecorrection[j+roznica]=correction[j];
        }
        correction=nowecorrection;
        txt=newTxt;
        // correct ends true only for a skipped match, which then moves the next search on by one
        // character instead of past the inserted text.
        correct=false;
      }
      if(before==null&&after==null){
        pos=txt.indexOf(from,correct?pos+1:pos+to.length());
      }else{
        String pattern=null;
        if(before==null){
          pattern=from+after;
        }else{
          if(after==null){
            pattern=before+from;
          }else{
            pattern=before+from+after;
          }
        }
        // An after context stays in place and can begin the next match.
        pos=txt.indexOf(pattern,correct?pos+1:pos+beforeLength+to.length());
      }
    }
  }

  /**
   * True if any poprzedzone string starts at pos, or if any zaraz string starts there while pos
   * lies in the first 80% of its word; null lists are skipped, so both null gives false.
   */
  public boolean czyWyjatek(int pos,String[] poprzedzone,String[] zaraz){
    for(int j=0;poprzedzone!=null&&j<poprzedzone.length;j++){
      if(txt.startsWith(poprzedzone[j],pos)){
        return true;
      }
    }
    for(int j=0;zaraz!=null&&j<zaraz.length;j++){
      if(czyNaglosSrodGlos(pos)){
        if(txt.startsWith(zaraz[j],pos)){
          return true;
        }
      }
    }
    return false;
  }

  /**
   * True when pos lies in the first 80% of its word. In "kot", pos 2 gives (2+1)/(3+1)=0.75, so
   * true. On a separator or at the text's end both bounds equal pos, giving 0/0 = NaN, so false.
   */
  public boolean czyNaglosSrodGlos(int pos){
    int pos1=pos;
    int pos2=pos;

    // pos1 stops on the separator before the word or at -1, and pos2 on the one after it or at
    // txt.length(), so the ratio counts from one place before the word's first letter.
    while(pos1>=0&&pos1<txt.length()&&!separator(txt.charAt(pos1))){
      pos1--;
    }
    while(pos2<txt.length()&&!separator(txt.charAt(pos2))){
      pos2++;
    }
    if(((double)(pos-pos1)/(pos2-pos1))<0.8){
      return true;
    }else{
      return false;
    }
  }

  /**
   * Only ASCII letters, '~' and the apostrophe are word characters; digits, spaces, punctuation
   * and any other letters, accented ones included, are separators.
   */
  public boolean separator(char znak){
    if(((znak>='A')&&(znak<='Z'))||((znak>='a')&&(znak<='z'))){
      return false;
    }else{
      if(znak=='~'||znak=='\''){
        return false;
      }else{
        return true;
      }
    }
  }

  /**
   * Runs every context combination against every from/to pair, with the pairs applied in order
   * inside each context; with no context it falls back to the flag-ignoring pair replacement, and
   * the exception lists are not used.
   */
  public void hardReplace(String[] before,String[] after,String[] from,String[] to,String[] exceptionBefore,String[] exceptionAfter){
    if(from.length==to.length){
      if(before==null&&after==null){
        hardReplace(from,to);
      }else{
        if(after==null){
          for(int i=0;i<before.length;i++){
            for(int j=0;j<from.length;j++){
              hardReplace(before[i],null,from[j],to[j],exceptionBefore,exceptionAfter);
            }
          }
        }else{
          if(before==null){
            for(int i=0;i<after.length;i++){
              for(int j=0;j<from.length;j++){
                hardReplace(null,after[i],from[j],to[j],exceptionBefore,exceptionAfter);
              }
            }
          }else{
            for(int i=0;i<before.length;i++){
              for(int j=0;j<after.length;j++){
                for(int k=0;k<from.length;k++){
                  hardReplace(before[i],after[j],from[k],to[k],exceptionBefore,exceptionAfter);
                }
              }
            }
          }
        }
      }
    }else{
      System.out.println("nie rowna ilosc co i na");
    }
  }

  /**
   * Like hardReplace, but an occurrence overlapping any true flag is left alone: replace("ch","h")
   * then replace("h","x") on "chata" gives "hata", not "xata".
   */
  public void replace(String from,String to){
    int pos=txt.indexOf(from,0);
    int roznica=to.length()-from.length();

    while(pos!=-1){
      boolean correct=false;
      for(int j=pos;j<pos+from.length();j++){
        if(correction[j]==true){
          correct=true;
          // Setting j past the range ends the scan at the first flagged character.
          j=pos+from.length();
        }
      }
      if(!correct){
        boolean[] nowecorrection=new boolean[correction.length+roznica];
        String newTxt=txt.substring(0,pos)+to+txt.substring(pos+from.length(),txt.length());

        for(int j=0;j<pos;j++){
          nowecorrection[j]=correction[j];
        }
        for(int j=0;j<to.length();j++){
          nowecorrection[pos+j]=true;
        }
        for(int j=pos+from.length();j<correction.length;j++){
          nowecorrection[j+roznica]=correction[j];
        }
        correction=nowecorrection;
        txt=newTxt;
      }
      // A skipped match moves on by one, so later overlapping occurrences are still tried.
      pos=txt.indexOf(from,correct?pos+1:pos+to.length());
    }
  }

  /**
   * Same expansion as the context hardReplace array overload, but through the flag-respecting
   * replace and with no exception lists.
   */
  public void replace(String[] before,String[] after,String[] from,String[] to){
    if(from.length==to.length){
      if(before==null&&after==null){
        replace(from,to);
      }else{
        if(after==null){
          for(int i=0;i<before.length;i++){
            for(int j=0;j<from.length;j++){
              replace(before[i],null,from[j],to[j]);
            }
          }
        }else{
          if(before==null){
            for(int i=0;i<after.length;i++){
              for(int j=0;j<from.length;j++){
                replace(null,after[i],from[j],to[j]);
              }
            }
          }else{
            for(int i=0;i<before.length;i++){
              for(int j=0;j<after.length;j++){
                for(int k=0;k<from.length;k++){
                  replace(before[i],after[j],from[k],to[k]);
                }
              }
            }
          }
        }
      }
    }else{
      System.out.println("nie rowna ilosc co i na");
    }
  }

  /**
   * Only the from part is tested against the flags, so a context produced by an earlier rule still
   * allows the match.
   */
  public void replace(String before,String after,String from,String to){
    int pos;
    if(before==null&&after==null){
      pos=txt.indexOf(from,0);
    }else{
      String pattern=null;
      if(before==null){
        pattern=from+after;
      }else{
        if(after==null){
          pattern=before+from;
        }else{
          pattern=before+from+after;
        }
      }
      pos=txt.indexOf(pattern,0);
    }
    int roznica=to.length()-from.length();

    while(pos!=-1){
      boolean correct=false;
      int beforeLength=0;
      if(before!=null){
        beforeLength=before.length();
      }
      for(int j=pos+beforeLength;j<pos+beforeLength+from.length();j++){
        if(correction[j]==true){
          correct=true;
          j=pos+beforeLength+from.length();
        }
      }
      if(!correct){
        boolean[] nowecorrection=new boolean[correction.length+roznica];
        String newTxt=txt.substring(0,pos+beforeLength)+to+txt.substring(pos+beforeLength+from.length(),txt.length());

        for(int j=0;j<pos+beforeLength;j++){
          nowecorrection[j]=correction[j];
        }
        for(int j=0;j<to.length();j++){
          nowecorrection[pos+beforeLength+j]=true;
        }
        for(int j=pos+beforeLength+from.length();j<correction.length;j++){
          nowecorrection[j+roznica]=correction[j];
        }
        correction=nowecorrection;
        txt=newTxt;
      }
      if(before==null&&after==null){
        pos=txt.indexOf(from,correct?pos+1:pos+to.length());
      }else{
        String pattern=null;
        if(before==null){
          pattern=from+after;
        }else{
          if(after==null){
            pattern=before+from;
          }else{
            pattern=before+from+after;
          }
        }
        pos=txt.indexOf(pattern,correct?pos+1:pos+beforeLength+to.length());
      }
    }
  }

  /**
   * Applies one from/to pair under each context, or under each combination when both lists are
   * given.
   */
  public void replace(String before[],String after[],String from,String to){
    if((before==null)&&(after==null)){
      replace(from,to);
    }else{
      if(after==null){
        for(int i=0;i<before.length;i++){
          replace(before[i],null,from,to);
        }
      }else{
        if(before==null){
          for(int i=0;i<after.length;i++){
            replace(null,after[i],from,to);
          }
        }else{
          for(int i=0;i<before.length;i++){
            for(int j=0;j<after.length;j++){
              replace(before[i],after[j],from,to);
            }
          }
        }
      }
    }
  }

  /**
   * Each pair sees the flags set by earlier pairs, so a later pair cannot rewrite what an earlier
   * one produced.
   */
  public void replace(String[] from,String[] to){
    if(from.length==to.length){
      for(int i=0;i<to.length;i++){
        replace(from[i],to[i]);
      }
    }else{
      System.out.println("nie rowna ilosc co i na");
    }
  }

  public void show(){
    System.out.println(txt);
  }
}
