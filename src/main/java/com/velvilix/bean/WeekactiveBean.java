/*
 * Holds weekly activity progress. It keeps a per-item score and done value as strings, the total
 * score as an int, and fetched as a nested list of string lists whose inner shape is not checked.
 */
package com.velvilix.bean;

import java.util.List;

public class WeekactiveBean extends BaseModel {
	private String eachScore;
	private String done;
	private List<List<String>> fetched;
	private int totalScore;

	public String getDone() {
		return done;
	}

	public String getEachScore() {
		return eachScore;
	}

	public List<List<String>> getFetched() {
		return fetched;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setDone(String done) {
		this.done = done;
	}

	public void setEachScore(String eachScore) {
		this.eachScore = eachScore;
	}

	public void setFetched(List<List<String>> fetched) {
		this.fetched = fetched;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

}
