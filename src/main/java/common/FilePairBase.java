/*
 * Holds two files and a name in final public fields, each set once by the constructor and never
 * checked for null.
 */
package common;

import java.io.File;

/**
 * Two files kept together under one name.
 */
public class FilePairBase {
   public final File file;
   public final File secondFile;
   public final String name;

   public FilePairBase(File file, File secondFile, String name) {
      this.file = file;
      this.secondFile = secondFile;
      this.name = name;
   }
}
