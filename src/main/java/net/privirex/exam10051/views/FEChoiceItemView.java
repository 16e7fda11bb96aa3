/*
 * Row view for one answer option, made of an icon and a label inflated from a layout. It is bound
 * to a ChoiceOption and redraws its icon when selection changes. When getSelected() is 0 the
 * option uses radio-style images, and otherwise checkbox-style images. getIndex() of 1 marks the
 * option as ticked.
 */
package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.privirex.exam10051.R;

public class FEChoiceItemView extends LinearLayout {

	/**
	 * This option's place within its question. FEMultiChoiceView turns it into an answer letter.
	 */
	private int position;
	private ImageView icon;
	private TextView label;
	private ChoiceOption item;
	
	public FEChoiceItemView(Context context) {
		this(context,null);
	}
	
	public FEChoiceItemView(Context context, AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.view_choiceitem, this, true);
		icon = (ImageView)this.findViewById(R.id.choiceitem_image);
		label = (TextView)this.findViewById(R.id.choiceitem_text);
	}
	
	public int getPosition() {
		return position;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public void bindItem(ChoiceOption item) {
		this.item = item;
		label.setText(item.getText());
		// Binding always shows the unticked image, whatever index the item already has.
		if (item.getSelected() == 0) {
			icon.setImageResource(R.drawable.radiobtn);
		} else {
			icon.setImageResource(R.drawable.checkbtn);
		}
	}
	
	public ChoiceOption getItem() {
		return item;
	}
	
	/**
	 * bindItem must have run first, because item is dereferenced here.
	 */
	public void updateSelection(int type) {
		if (item.getSelected() == 0) {
			// Radio options take type as their index, and nothing is redrawn if it is already
			// equal. For example, type 1 on index 0 ticks the option. Checkbox options ignore type
			// and flip between 0 and 1, so two calls bring them back to where they started.
			if (item.getIndex() == type) return;
			item.setIndex(type);
		} else {
			item.setIndex(item.getIndex()==1?0:1);
		}
		
		// The image is picked from the new index, so index 1 gives the ticked variant of the
		// current style.
		if (item.getSelected() == 0) {
			icon.setImageResource(item.getIndex()==1?R.drawable.radiobtn_chk:R.drawable.radiobtn);
        } else {
        	icon.setImageResource(item.getIndex()==1?R.drawable.checkbtn_chk:R.drawable.checkbtn);
        }
		
	}
	
}
