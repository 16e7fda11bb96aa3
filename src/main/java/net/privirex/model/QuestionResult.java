package net.privirex.model;

public final class QuestionResult {
	private int id;
	private int index;
	private int number;
	private int count;
	private String label;
	/**
	 * score is a float, so fractional values such as 0.5 are kept.
	 */
	private float score;
	private Question question;

    public final int getNumber() {
        return this.number;
    }
    
    public final void setScore(float score) {
        this.score = score;
    }
    
    public final void setNumber(int number) {
        this.number=number;
    }
	
	public final void setQuestion(Question question) {
		this.question = question;
	}

    public final int getId() {
        return id;
    }

	public final void setId(int id) {
		this.id = id;
	}

	public final int getIndex() {
		return this.index;
	}
	
	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count=count;
    }

    public final float getScore() {
        return this.score;
    }

	public final Question getQuestion() {
		return this.question;
    }
    
    /**
     * Same lazy label as Question: number 5 gives "Q5". It is cached on the first call and not
     * rebuilt when number later changes.
     */
    public final String getLabel() {
    		if(label==null ) {
    			label=String.format("Q%d", number);
    		}
		return label;
	}
}
