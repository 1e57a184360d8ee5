Výstupní test - počítač
3
Co jste se v kurzu naučili?
4
0101
Která zařízení jsou výstupní?
Klávesnice
Monitor
Myš
Tiskárna
2
01
Zůstane obsah operační paměti zachován po vypnutí počítače?
Ano
Ne
