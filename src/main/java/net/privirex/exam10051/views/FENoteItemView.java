package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.privirex.Holder;
import net.privirex.exam10051.R;
import net.privirex.model.ExamRecord;

/**
 * List row for a note item. The first row (index 0) shows the indicator icon, and every other row
 * shows a check box instead.
 */
public class FENoteItemView extends LinearLayout {

	//holder of data
	Holder noteItem;
	
	//text view for title
	private TextView contentView;
	//icon for indicate choice
	private ImageView indicatorView;
	//check box for selection
	private CheckBox checkBox;
	
	public FENoteItemView(Context context) {
		this(context, null);
	}
	
	public FENoteItemView(Context context, AttributeSet attrs) { 
	    super(context, attrs);
	    
		//inflate layout
		LayoutInflater.from(context).inflate(R.layout.listview_check_item, this, true);
    	
    	contentView = (TextView)findViewById(R.id.listview_item_text);
    	indicatorView = (ImageView)findViewById(R.id.listview_item_indicator);
    	checkBox = (CheckBox)findViewById(R.id.listview_item_check);
	}
	
	/**
	 * data.getNote() must hold an ExamRecord, or the cast throws. A row gets a new check-box
	 * listener on every bind, which replaces the previous one when the row is reused.
	 */
	public final void bind(Holder data, int editMode){
		this.noteItem = data;
		ExamRecord note = (ExamRecord)data.getNote();
		this.contentView.setText(note.getNoteText());
		
		if(editMode == 0){
			this.indicatorView.setVisibility(View.VISIBLE);
			this.checkBox.setVisibility(View.GONE);
		}
		else{
			this.indicatorView.setVisibility(View.GONE);
			this.checkBox.setVisibility(View.VISIBLE);
			this.checkBox.setOnCheckedChangeListener(new NoteCheckedListener(this));
		}
	}
	
	public final void setChecked(boolean status){
		this.checkBox.setChecked(status);
	}
}
