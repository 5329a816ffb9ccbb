/*
 * Final subclass that only passes two files and a name to FilePairBase.
 */
package app.files;

import common.FilePairBase;

import java.io.File;

public final class DualFileRecord extends FilePairBase {
   public DualFileRecord(File file, File secondFile, String name) {
      super(file, secondFile, name);
   }
}
