/*
 * Tests a command-line PDF merger by writing small PDFs into a temporary folder, calling
 * PdfMerger.main with a comma-joined input list and an output path, and reading the output back.
 * The pdf helper writes one page per text, and assertPages checks the page count and each page's
 * text in order. The second test expects a failing run to still leave the earlier pages in the
 * output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfMergerTest {

	/**
	 * Each test gets a fresh directory, so both tests can reuse the names a.pdf and out.pdf.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String pdf(String name, String... texts) throws Exception {
		File file = folder.newFile(name);
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(file));
		document.open();
		for (String text : texts) {
			// Each text goes on its own page, so a.pdf with "first" and "second" has two pages.
			document.newPage();
			document.add(new Paragraph(text));
		}
		document.close();
		return file.getPath();
	}

	private void assertPages(String output, String... texts) throws Exception {
		PdfReader reader = new PdfReader(output);
		assertEquals(texts.length, reader.getNumberOfPages());
		// PdfReader numbers pages from 1, hence texts[n - 1].
		for (int n = 1; n <= texts.length; n++) {
			assertTrue(PdfTextExtractor.getTextFromPage(reader, n).contains(texts[n - 1]));
		}
	}

	@Test
	public void mergesEveryPageInInputOrder() throws Exception {
		String output = new File(folder.getRoot(), "out.pdf").getPath();
		PdfMerger.main(new String[] { pdf("a.pdf", "first", "second") + "," + pdf("b.pdf", "third"), output });
		assertPages(output, "first", "second", "third");
	}

	@Test
	public void keepsPagesMergedBeforeAnInputThatCannotBeOpened() throws Exception {
		String output = new File(folder.getRoot(), "out.pdf").getPath();
		// Nothing creates this file, so opening it fails after a.pdf has been merged.
		String missing = new File(folder.getRoot(), "missing.pdf").getPath();
		String[] args = { pdf("a.pdf", "first", "second") + "," + missing, output };
		assertThrows(RuntimeException.class, () -> PdfMerger.main(args));
		assertPages(output, "first", "second");
	}
}
