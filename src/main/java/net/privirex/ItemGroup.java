/*
 * Combines sub-question records: the answer joins theirs, the status is derived from theirs, and
 * the correct count sums theirs.
 */
package net.privirex;

import java.util.List;

/**
 * 复合题答题记录，各小题的记录按小题顺序存放
 */
public class ItemGroup extends ExamProgress {
	private List items;

	public final List<ExamProgress> getItems() {
		return this.items;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	/**
	 * 各小题答案以 "|" 连接
	 */
	@Override
	public final String getAnswer() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.items.size(); i++) {
			if (i > 0) {
				sb.append("|");
			}
			String title = ((ExamProgress) this.items.get(i)).getAnswer();
			// A null sub-answer becomes empty, so answers "A", null, "B" give "A||B".
			sb.append(title == null ? "" : title);
		}
		return sb.toString();
	}

	/**
	 * 已判定的结果优先；否则全部小题正确为1，有小题错误为2，其余（有小题未判定）为0
	 */
	@Override
	public final int getStatus() {
		if (this.status != 0) {
			return this.status;
		}
		// An empty group counts as unjudged (0), not as correct.
		if (this.items.isEmpty()) {
			return 0;
		}
		int result = 1;
		for (Object o : this.items) {
			int s = ((ExamProgress) o).getStatus();
			// One wrong item decides at once. Statuses 1,0,2 give 2, while 1,0,1 give 0.
			if (s == 2) {
				return 2;
			}
			if (s != 1) {
				result = 0;
			}
		}
		return result;
	}

	@Override
	public final int getCorrectCount() {
		int count = 0;
		for (Object o : this.items) {
			// Counts correct sub-items, so a group of 3 with 2 right contributes 2.
			count += ((ExamProgress) o).getCorrectCount();
		}
		return count;
	}
}
