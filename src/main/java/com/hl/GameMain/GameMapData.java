/*
 * Holds two grids for the play field, both filled with 3: an obstacle grid of 12 lines by 26 rows
 * with 40-pixel cells, and an npc grid at double resolution with 20-pixel cells. changeMapData
 * stamps an obstacle into both grids, then writes a ring of border values 0 to 3 around it in the
 * npc grid. setMapIndex bends that ring around blocked cells. Values -1, 4 and 5 count as
 * obstacles, as getHasObs shows. The static width, height, startX and startY are set in the
 * constructor, so each new instance overwrites them for every reader, including GameBasicNpc's
 * line calculation.
 */
package com.hl.GameMain;

import com.hl.CommData.Data;

public class GameMapData {
	public static final int line=12;
	public static final int row=26;
	public static final int node=40;
	
	private int[][] mapData;
	private int[][] mapNpcData;
	public static int width;
	public static int height;
	
	public static int startX;
	public static int startY;
	
	public static final int startIndexLine=2;
	public static final int startIndexRow=3;
	
	public int getStartX(){
		return startX;
	}
	public GameMapData(){
		initData();
	}
	
	private void initData(){
		width=node*row;
		height=node*line;
		startX=0;
		// Aligns the grid's bottom edge with y 585: height is 12*40 = 480, so startY is 105.
		startY=585-height;
		mapData=new int[line][row];
		for(int i=0;i<line;i++){
			for(int j=0;j<row;j++){
				mapData[i][j]=3;
			}
		}
		// 24 lines by 52 rows, one 20-pixel cell per entry.
		mapNpcData=new int[line*2][row*2];
		for(int i=0;i<line*2;i++){
			for(int j=0;j<row*2;j++){
				mapNpcData[i][j]=3;
			}
		}
	}
	/**
	 * Arguments are in obstacle-grid cells, and the obstacle must fit inside both grids, since the
	 * stamping loops do no bounds checks.
	 */
	public void changeMapData(int startLine,int startRow,int obsLine,int obsRow,int _obsId){
		changeObsMapData(startLine,startRow,obsLine,obsRow, _obsId);
		changeNpcMapData(startLine,startRow,obsLine,obsRow, _obsId);
	}
	private void changeObsMapData(int startLine,int startRow,int obsLine,int obsRow,int _obsId){
		// Id 7 writes 4; id 10 writes -1 on the obstacle's top line and 5 below it; every other id
		// writes -1.
		for(int i=startLine;i<startLine+obsLine;i++){
			for(int j=startRow;j<startRow+obsRow;j++){
				if(_obsId==7){
					mapData[i][j]=4;
				}else if(_obsId==10){
					if(i==0){
						mapData[i][j]=-1;
					}else{
						mapData[i][j]=5;
					}
				}else{
					mapData[i][j]=-1;
				}
			}
		}
	}
	
	// the npc grid has twice the resolution of the obstacle grid
	private void changeNpcMapData(int startLine,int startRow,int obsLine,int obsRow,int _obsId){
		startLine=startLine*2;
		startRow=startRow*2;
		obsLine=obsLine*2;
		obsRow=obsRow*2;
		for(int i=0;i<obsLine;i++){
			for(int j=0;j<obsRow;j++){
				if(_obsId==7){
					
				}else if(_obsId==10){
					if(i==0||i==1){
						mapNpcData[startLine+i][startRow+j]=-1;
					}else{
						if(i==3){
							mapNpcData[startLine+i][startRow+j]=3;
						}
					}
				}else{
					mapNpcData[startLine+i][startRow+j]=-1;
				}
			}
		}
		
		int _l=startLine;
		int _r=startRow;
		// The border ring is always placed as if the obstacle spans 4 npc cells, whatever obsLine
		// and obsRow are.
		int endLine=_l+4;
		int endRow=_r+4;
		// The column left of the obstacle gets 0, the line above gets 3, the column to the right
		// gets 1 and the line below gets 2. The corners are as written. Id 7 and unlisted ids get
		// no ring.
		switch (_obsId) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 9:
		case 11:
		case 12:
		case 13:
			setMapIndex(_l, _r-1, 0);
			setMapIndex(_l+1, _r-1, 0);
			setMapIndex(_l+2, _r-1, 0);
			setMapIndex(_l+3, _r-1, 0);
			setMapIndex(endLine, _r-1, 0);
			
			setMapIndex(_l-1, _r-1, 3);
			setMapIndex(_l-1, _r, 3);
			setMapIndex(_l-1, _r+1, 3);
			setMapIndex(_l-1, _r+2, 3);
			setMapIndex(_l-1, _r+3, 3);
			setMapIndex(_l-1, endRow, 1);
			
			setMapIndex(_l, endRow, 1);
			setMapIndex(_l+1, endRow, 1);
			setMapIndex(_l+2, endRow, 1);
			setMapIndex(_l+3, endRow, 1);
			setMapIndex(endLine, endRow, 2);
			
			setMapIndex(endLine, _r, 2);
			setMapIndex(endLine, _r+1, 2);
			setMapIndex(endLine, _r+2, 2);
			setMapIndex(endLine, _r+3, 2);
			break;
		// Id 10 also puts 2 across line _l+2 and at its right edge, and 3 at (_l+3,_r-1).
		case 10:
			setMapIndex(_l, _r-1, 0);
			setMapIndex(_l+1, _r-1, 0);
			setMapIndex(_l+2, _r-1, 0);
			setMapIndex(_l+3, _r-1, 3);
			setMapIndex(endLine, _r-1, 0);
			
			setMapIndex(_l-1, _r-1, 3);
			setMapIndex(_l-1, _r, 3);
			setMapIndex(_l-1, _r+1, 3);
			setMapIndex(_l-1, _r+2, 3);
			setMapIndex(_l-1, _r+3, 3);
			setMapIndex(_l-1, endRow, 1);
			
			setMapIndex(_l, endRow, 1);
			setMapIndex(_l+1, endRow, 1);
			setMapIndex(_l+2, endRow, 2);
			setMapIndex(_l+3, endRow, 1);
			setMapIndex(endLine, endRow, 2);
			
			setMapIndex(endLine, _r, 2);
			setMapIndex(endLine, _r+1, 2);
			setMapIndex(endLine, _r+2, 2);
			setMapIndex(endLine, _r+3, 2);
			
			setMapIndex(_l+2, _r, 2);
			setMapIndex(_l+2, _r+1, 2);
			setMapIndex(_l+2, _r+2, 2);
			setMapIndex(_l+2, _r+3, 2);
			// Reads through the game's shared map data object rather than this instance's fields;
			// when the cell right of line _l+2 is blocked, (_l+3,_r+3) becomes 0.
			if(Data.instance.Face.Game.mapData.getNpcMapDataIndex(_l+2, endRow)==-1){
				setMapIndex(_l+2, _r, 2);
				setMapIndex(_l+3, _r+3, 0);
			}
			break;
		}
	}
	
	/**
	 * Off-grid targets and blocked (-1) cells are left alone, and the neighbour checks below
	 * change or skip the value.
	 */
	private void setMapIndex(int _line,int _row,int value){
		if(_line<0||_row<0||_line>=mapNpcData.length||
				_row>=mapNpcData[0].length){
			return;
		}
		// Dropping 1 on the last line also keeps the _line+1 read in the value==1 check inside the
		// array.
		if(_line==mapNpcData.length-1){
			if(value==1){
				return;
			}
		}
		if(mapNpcData[_line][_row]==-1){
			return;
		}
		// Next to a blocked cell a border value is replaced or skipped, so the ring bends around
		// neighbouring obstacles. getNpcMapDataIndex reads a neighbour off the grid as open.
		if(value==0&&getNpcMapDataIndex(_line-1,_row)==-1){
			mapNpcData[_line][_row]=2;
			return;
		}
		if(value==1&&mapNpcData[_line+1][_row]==-1){
			return;
		}
		// For example, a 2 whose left neighbour holds -1, 4 or 5 is written as 1.
		if(value==2&&(getNpcMapDataIndex(_line,_row-1)==-1||getNpcMapDataIndex(_line,_row-1)==4||getNpcMapDataIndex(_line,_row-1)==5)){
			mapNpcData[_line][_row]=1;
			return;
		}
		if(value==3&&getNpcMapDataIndex(_line,_row+1)==-1){
			return;
		}
		mapNpcData[_line][_row]=value;
	}
	
	public int getObsMapDataIndex(int _l,int _r){
		return mapData[_l][_r];
	}
	
	/**
	 * Reads only the obstacle grid; indices are not bounds-checked.
	 */
	public boolean getHasObs(int _l,int _r){
		boolean has=false;
		if(mapData[_l][_r]==-1||mapData[_l][_r]==4||mapData[_l][_r]==5){
			has=true;
		}
		return has;
	}
	
	public int getMapDataIndex(int _l,int _r){
		return mapData[_l][_r];
	}
	
	/**
	 * Out-of-range coordinates read as 3, the same value every cell starts with.
	 */
	public int getNpcMapDataIndex(int _l,int _r){
		if(_l<0||_l>=mapNpcData.length||
				_r>=mapNpcData[0].length||_r<0){
			return 3;
		}
		return mapNpcData[_l][_r];
	}
}
