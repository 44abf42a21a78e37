/*
 * Orders SortModel items first by group rank and then by the pinyin of the name, so each group's
 * rows sit next to each other.
 */
package com.example.mysticklisttest;

import java.util.Comparator;

/**
 * 按分组字母排序：置顶的"*"组在最前，A-Z 居中，"#"组在最后；同组内按名称拼音排。
 */
public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		// Ranks are "*" 0, "A" 65 to "Z" 90, and "#" 91, so "*" comes before "A" and "#" after
		// "Z". sortLetters must be non-null and non-empty.
		int c = rank(o1.getSortLetters()) - rank(o2.getSortLetters());
		if (c != 0) {
			return c;
		}
		CharacterParser parser = CharacterParser.getInstance();
		return parser.getSpelling(o1.getName()).toLowerCase().compareTo(
				parser.getSpelling(o2.getName()).toLowerCase());
	}

	private int rank(String letters) {
		if (letters.equals("*")) {
			return 0;
		}
		if (letters.equals("#")) {
			return 'Z' + 1;
		}
		return letters.charAt(0);
	}
}
