/*
 * Merges several PDF files into one by copying each page of each input, in the given order, onto a
 * new page of a single output document. The output stream is opened before any input is read. The
 * document and writer are created from the first input's first page size, so every output page has
 * that size. Checked failures are rethrown as unchecked exceptions.
 */
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PdfMerger {

	public static void main(String[] args) {
		// The first argument is the comma-separated list of input paths and the second is the
		// output path.
		PdfMerger.concat(args[0], args[1]);
	}
	
	/**
	 * 
	 * @param files 输入的PDF路径，其中以英文的逗号分开，如：D:\\1\\sss.pdf,D:\\1\\323.pdf,D:\\1\\323.pdf
	 * @param output 输出的文件路径  D:\\1\\out.pdf
	 * 
	 */
	public static void concat(String files, String output) {
		
		Document document = null;
		PdfReader reader;
		int n;
		int pageCount;
		PdfWriter writer = null;
		PdfContentByte canvas = null;
		FileOutputStream os = getOutStream(output);
		
		List<String> listFiles = Arrays.asList(files.split(","));
		
		try {
			for(String f: listFiles) {
				reader = new PdfReader(getInputStream(f));
				n = 1;
				pageCount = reader.getNumberOfPages();
				// Only the first file creates the document, while later files reuse the same
				// writer and canvas.
				if(document == null) {
					document = new Document(reader.getPageSizeWithRotation(n));
					writer = PdfWriter.getInstance(document, os);
					document.open();
					canvas = writer.getDirectContent();
				}
				
				while (n <= pageCount) {
					document.newPage();
					PdfImportedPage readerPage = writer.getImportedPage(reader, n);
					// The imported page is drawn unscaled at the origin, so pages larger than the
					// first may be cut off.
					canvas.addTemplate(readerPage, 0, 0);
					n++;
				}
			}
			
			os.flush();
			document.close();
			os.close();
			
		} catch (Exception exception) {
		     throw new RuntimeException(exception);
		 } finally {
			// This also runs after a failure, closing whatever is still open.
			if(document != null && document.isOpen()) {
				document.close();
			}
			
			try {
				if(os != null) {
					os.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		 }
	}
	
	/**
	 * Throws when the file cannot be opened.
	 */
	private static FileInputStream getInputStream(String input) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(input);
		} catch (Exception exception) {
			throw new RuntimeException(exception);
		}
		return fis;
	}
	
	private static FileOutputStream getOutStream(String output) {
	    FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(output);
		} catch (Exception exception) {
			throw new RuntimeException(exception);
		}
		return fos;
	}
}
