/*
 * Runs on its own thread to fetch missing runtime files from an FTP server and to update the
 * executable when the server reports a new version. For each target path in a fixed list, it
 * checks whether the file exists locally. Only if the file is absent does it ask SQLW whether
 * there is internet, then download the file from the matching remote path. Files in that list that
 * are already present are not downloaded again. After the list it always fetches the remote
 * version text file and compares its first line with the locally stored version, downloading the
 * executable and recording the new version when they differ.
 */
package mysql;

class DownLoadFtp extends Thread{

    @Override
    public void run() {
        // Base of every remote path; each download appends a relative name such as jars/json.jar
        // to it, so it must keep its trailing slash.
        String ftpUrl = "ftp://files.example:21/";
        // archivo is reused for each target in turn; every block reassigns it before its check, so
        // the path handed to the download is the one just tested.
        String archivo="c:\\dist\\lib\\json.jar";
        // The && short-circuits, so the internet probe runs only for files that are missing; when
        // every file is present no probe is made at all. A failed probe skips just this file, and
        // the next block probes again.
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp json.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/json.jar", archivo );
        }
        
        archivo="c:\\dist\\lib\\commons-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp commons-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/commons-8.0.3.jar", archivo );
        }
        
        archivo="c:\\dist\\lib\\core-3.4.1.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp core-3.4.1.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/core-3.4.1.jar", archivo );
        }
        
        archivo="c:\\dist\\lib\\forms-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp forms-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/forms-8.0.3.jar", archivo );
        }
        
        archivo="c:\\dist\\lib\\html2pdf-5.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp html2pdf-5.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/html2pdf-5.0.3.jar", archivo );
        }
        
        archivo="c:\\dist\\lib\\httpclient.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp httpclient.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/httpclient.jar", archivo );
        }

        archivo="c:\\dist\\lib\\io-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp io-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/io-8.0.3.jar", archivo );
        }

        archivo="c:\\dist\\lib\\javase-3.4.1.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp javase-3.4.1.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/javase-3.4.1.jar", archivo );
        }

        archivo="c:\\dist\\lib\\kernel-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp kernel-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/kernel-8.0.3.jar", archivo );
        }

        archivo="c:\\dist\\lib\\layout-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp layout-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/layout-8.0.3.jar", archivo );
        }

        archivo="c:\\dist\\lib\\pdfa-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp pdfa-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/pdfa-8.0.3.jar", archivo );
        }

        archivo="c:\\dist\\lib\\slf4j-api-1.7.36.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp slf4j-api-1.7.36.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/slf4j-api-1.7.36.jar", archivo );
        }

        archivo="c:\\dist\\lib\\styled-xml-parser-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp styled-xml-parser-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/styled-xml-parser-8.0.3.jar", archivo );
        }

        archivo="c:\\dist\\lib\\svg-8.0.3.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp svg-8.0.3.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/svg-8.0.3.jar", archivo );
        }

        archivo="c:\\dist\\lib\\xmlworker-5.5.10.jar";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp xmlworker-5.5.10.jar");
            SQLW.downloadLibraryFromFTP(ftpUrl+"jars/xmlworker-5.5.10.jar", archivo );
        }

        // Non-jar files go directly under the dist folder, and their remote names sit at the
        // server root rather than under jars/.
        archivo="c:\\dist\\VENTAS.xlsx";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de ftp VENTAS.xlsx");
            SQLW.downloadLibraryFromFTP(ftpUrl+"VENTAS.xlsx", archivo );
        }
        
        archivo="c:\\dist\\reiniciaSilverpos.bat";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()  ){
            System.out.println("bajando de reiniciaSilverpos.bat");
            SQLW.downloadLibraryFromFTP(ftpUrl+"reiniciaSilverpos.bat", archivo );
        }

        archivo="c:\\dist\\updateexe.bat";
        if(  !SQLW.checkFileExists(archivo) && SQLW.hay_internet2()   ){
            System.out.println("bajando de ftp updateexe.bat");
            SQLW.downloadLibraryFromFTP(ftpUrl+"updateexe.bat", archivo );
        }
        
        // Unlike the blocks above, this download has no existence or internet check, so the remote
        // version file is requested each time the thread runs.
        archivo="c:\\temporal\\version.txt";
        SQLW.downloadLibraryFromFTP(ftpUrl+"version.txt", archivo );
        String version=SQLW.readFirstLineFromFile(archivo);
        // Seeds the local version record with 1.0 on first run so the comparison below has a value
        // to read; a server version other than 1.0 then triggers the executable download on that
        // first run.
        if (!SQLW.checkFileExists("c:\\temporal\\versionLOCAL.txt")) {
            SQLW.exportarStringtoTxt("1.0", "versionLOCAL.txt");
        }
        // a different remote version triggers downloading the new executable
        if( !version.equalsIgnoreCase( SQLW.readFirstLineFromFile("c:\\temporal\\versionLOCAL.txt")   ) ){
            // The executable is saved under the temporal folder, not under dist, and the local
            // file name differs from the remote one.
            archivo="c:\\temporal\\silverposfx.exe";
            System.out.println("bajando draroria.exe...");
            SQLW.downloadLibraryFromFTP(ftpUrl+"draroria.exe", archivo );
            System.out.println("draroria.exe ha sido bajado...");
            // Recording the server version only after the download call makes the next run compare
            // equal and skip it; e.g. remote 1.2 against local 1.1 downloads once and writes 1.2,
            // and later runs do nothing until the server value changes.
            SQLW.exportarStringtoTxt(version, "versionLOCAL.txt");
        }
    }
}
